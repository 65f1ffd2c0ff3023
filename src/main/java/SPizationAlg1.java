/*
 * Turns a task graph into a series-parallel one by inserting zero-load synchronization nodes.
 * SPization computes annotations on the original graph tgOrg, then clones and minimally reduces it
 * into tgMin. Each pass, chooseNSP picks a fork in tgMin, detectHandles grows the linked sets of
 * forks F and joins J around it, and solveProblem rewires tgOrg through one new sync node. The
 * helpers share the two static graphs: they read structure from tgMin and write edits to tgOrg, so
 * tgMin must be rebuilt after every edit.
 */
import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

/**
 * Class <code>SPizationAlg1</code> does the Transformation of a <code>TG</code> into an equivalent
 * <code>SPG</code>.
 * Synchronization nodes are inserted into the original graph until its minimal
 * reduction has no more non series-parallel structures.<br>
 * NOTES: The format options only select how the graph is read and written. <br>
 */
public class SPizationAlg1
{
    private static TaskGraph tgOrg = null; // Original TG
    private static TaskGraph tgMin = null; // Reduction of the Original TG

	// Returns the source node of a Necessary Parallel Structure, or -1 if there is none
    private static int chooseNSP()
	throws NoNodeIdException, BadNodeIdException
    {
	// Nodes are scanned in enumeration order, and the first fork whose successors are all joins is
	// returned.
	Enumeration allNodes = tgMin.getNodes();
	while (allNodes.hasMoreElements())
	{
	    NodeStore ns = (NodeStore) allNodes.nextElement();
	    int key = ns.getNode().getId();
	    // Look for nodes with more than 1 successor
	    if (tgMin.getSuccNum(key) < 2)
		continue;
	    boolean allSuccJNodes = true;
	    Integer[] succs = tgMin.getSuccs(key);
	    for (int ind = 0; ind < succs.length && allSuccJNodes; ind++)
	    {
		int succKey = succs[ind].intValue();
		// Check that its succesor nodes have 2 or more predecessor nodes
		if (tgMin.getPredNum(succKey) < 2)
		    allSuccJNodes = false;
	    }
	    if (allSuccJNodes)
		return key;		
	}
	return -1;		
    }

    /**
     * Builds F and J as a fixed point: forks add their earliest joins, and those joins add all
     * their predecessors as new forks, until a round finds no unexplored fork.
     */
    private static void detectHandles(int v, IntegerSet setF, IntegerSet setJ)
	throws NoNodeIdException
    {
	// The sets are cleared in place rather than replaced, so the caller's objects receive the
	// result.
	setJ.copy(new IntegerSet());
	setF.copy(new IntegerSet());
	setF.insertElem(v);
	IntegerSet exploredSetF = new IntegerSet();
	IntegerSet exploredSetJ = new IntegerSet();
	IntegerSet nonExploredF = (IntegerSet) setF.clone();
	nonExploredF.deleteAll(exploredSetF);
	
	while (nonExploredF.cardinality() != 0)
	{
	    // The pending forks are copied to an array first, because setF changes while they are
	    // processed.
	    Integer[] newForks = new Integer[nonExploredF.cardinality()];
	    (nonExploredF.getElems()).copyInto(newForks);
	    for (int ind = 0; ind < newForks.length; ind++)
	    {
		
		int fork = newForks[ind].intValue();
		detectingJHandles(fork, setF, setJ);
		detectingFHandles(setF, setJ, exploredSetJ);
	    }
	    exploredSetF.union(nonExploredF);
	    nonExploredF.copy(setF);
	    nonExploredF.deleteAll(exploredSetF);
	}
    }

    /**
     * For each join successor of f, members of F and J lying below that join are dropped, and the
     * join is then added only if no member of J is above it. Example: if J is {5} and join 3 is an
     * ancestor of 5, 5 is removed and 3 is added; a join 7 below 5 would not be added.
     */
    private static void detectingJHandles(int f, IntegerSet setF,
					  IntegerSet setJ)
	throws NoNodeIdException
    {

	Integer[] succsF = tgMin.getSuccs(f);
	for (int ind = 0; ind < succsF.length; ind++)
	{
	    int succ = succsF[ind].intValue();
	    if (tgMin.getPredNum(succ) > 1)
	    {
		eliminateTransitive(succ, setF);
		eliminateTransitive(succ, setJ);
		addIfNotTransitive(succ, setJ);
		// Forks that no longer reach any join in J are dropped, which keeps F consistent after J
		// shrinks.
		eliminateOldFNodes(setF, setJ);
	    }
	}
    }

    private static void detectingFHandles(IntegerSet setF, IntegerSet setJ,
					  IntegerSet exploredSetJ)
	throws NoNodeIdException
    {
	// Only joins not handled in an earlier call add predecessors, so each join is expanded once.
	IntegerSet newExploredJ = (IntegerSet) setJ.clone();
	newExploredJ.deleteAll(exploredSetJ);
	
	Integer[] joins = new Integer[newExploredJ.cardinality()];
	(newExploredJ.getElems()).copyInto(joins);
	for (int ind = 0; ind < joins.length; ind++)
	{
	    int join = joins[ind].intValue();
	    Integer[] predsJ = tgMin.getPreds(join);
	    for (int indF = 0; indF < predsJ.length; indF++)
	    {
		int pred = predsJ[indF].intValue();
		setF.insertElem(pred);
	    }
	}
	// Records every current join as explored for the next call.
	exploredSetJ.copy(setJ);
    }

    /**
     * Removes each member whose annotations (its ancestors) include j, meaning it lies below j.
     */
    private static void eliminateTransitive(int j, IntegerSet set)
	throws NoNodeIdException
    {
	Integer[] setElems = new Integer[set.cardinality()];
	set.getElems().copyInto(setElems);
	for (int ind = 0; ind < setElems.length; ind++)
	{
	    int nodeId = setElems[ind].intValue();
	    IntegerSet ancestors =
		((TaskNode) tgMin.getNode(nodeId)).getAnnotations();
	    if (ancestors.hasElem(j))
		set.removeElem(nodeId);
	}
    }

    private static void addIfNotTransitive(int j, IntegerSet set)
	throws NoNodeIdException
    {
	Integer[] setElems = new Integer[set.cardinality()];
	set.getElems().copyInto(setElems);
	IntegerSet ancestors =
	    ((TaskNode) tgMin.getNode(j)).getAnnotations();
	boolean nonTrans = true;
	for (int ind = 0; ind < setElems.length && nonTrans; ind++)
	{
	    int nodeId = setElems[ind].intValue();
	    if (ancestors.hasElem(nodeId))
		nonTrans = false;
	}
	if (nonTrans)
	    set.insertElem(j);
    }

    private static void eliminateOldFNodes(IntegerSet setF, IntegerSet setJ)
	throws NoNodeIdException
    {
	Integer[] forks = new Integer[setF.cardinality()];
	setF.getElems().copyInto(forks);
	for (int ind = 0; ind < forks.length; ind++)
	{
	    int fork = forks[ind].intValue();
	    Integer[] succsF = tgMin.getSuccs(fork);
	    boolean succInJ = false;
	    for (int indS = 0; indS < succsF.length && (!succInJ); indS++)
	    {
		int succ=succsF[indS].intValue();
		if (setJ.hasElem(succ))
		    succInJ = true;
	    }    
	    if (!succInJ)
		setF.removeElem(fork);
	}
    }

    /**
     * Creates the sync node in tgOrg with a fresh id and load 0.0, moves each fork's branches onto
     * it, then links it to every join in J.
     */
    private static void solveProblem(IntegerSet setF, IntegerSet setJ)
	throws BadNodeIdException, NoNodeIdException, BadEdgeIdException,
	       NoEdgeIdException
    {
	int sync = tgOrg.newId();
	TaskNode syncNode = new TaskNode(sync, 0.0);
	tgOrg.insertNode(syncNode);
	Integer[] forks = new Integer[setF.cardinality()];
	setF.getElems().copyInto(forks);
 	for (int ind = 0; ind < forks.length; ind++)
	{
	    int fork = forks[ind].intValue();
	    moveLSPBranches(fork, sync);
	}
	createSyncEdges(sync,setJ);
    }

    /**
     * For each successor of the fork with two or more predecessors, the reduced edge's LE list
     * names the original source nodes. Their edges into that successor are removed from tgOrg and
     * sent to sync instead.
     */
    private static void moveLSPBranches(int fork, int sync)
	throws NoNodeIdException, NoEdgeIdException, BadEdgeIdException
    {
	Integer[] succsF = tgMin.getSuccs(fork);
	for (int ind=0; ind < succsF.length; ind++)
	{
	    int succ=succsF[ind].intValue();
	    if (tgMin.getPredNum(succ) >= 2)
	    {
		TaskEdge branch = (TaskEdge) tgMin.getEdge(fork,succ);
		Vector le = branch.getLE();
		Integer[] leNodes = new Integer[le.size()];
		le.copyInto(leNodes);
		// Reroute the original edges of this branch to the sync node
		for (int indL = 0; indL < leNodes.length; indL++)
		{
		    int leNode = leNodes[indL].intValue();
		    tgOrg.removeEdge(leNode,succ);
		    // Several original sources may already share an edge to sync, so a second edge is not
		    // inserted.
		    if (!tgOrg.hasEdge(leNode,sync))
		    {
			TaskEdge e = new TaskEdge(leNode,sync);
			tgOrg.insertEdge(e);
		    }
		}
	    }
	}
    } 
    
    private static void createSyncEdges(int sync, IntegerSet setJ)
	throws NoNodeIdException, BadEdgeIdException
    {
	Integer[] joins = new Integer[setJ.cardinality()];
	setJ.getElems().copyInto(joins);
	for (int ind=0; ind < joins.length; ind++)
	{
	    int join = joins[ind].intValue();
	    TaskEdge e= new TaskEdge(sync,join);
	    tgOrg.insertEdge(e);
	}
    }


    // Do de SPization of a TG
    public static void SPization(TaskGraph tg)
	throws NoNodeIdException, BadNodeIdException, NoEdgeIdException,
	       BadEdgeIdException, NoStDagException, CloneNotSupportedException
	       
    {
	tgOrg = tg;
	tgOrg.nTSG();
	tgMin = (TaskGraph) tgOrg.clone();
	tgMin.minimalReduction();
	
	// Passes continue while the reduced graph keeps more than one edge; each pass adds one sync
	// node and rebuilds tgMin from the edited tgOrg.
	while (tgMin.getNumEdges() > 1)
	{
	    int problem = chooseNSP();
	    IntegerSet setF = new IntegerSet();
	    IntegerSet setJ = new IntegerSet();
	    detectHandles(problem, setF, setJ);
	    solveProblem(setF, setJ);
	    // The sync node changes the ancestors, so the annotations are computed again.
	    tgOrg.nTSG();
	    tgMin = (TaskGraph) tgOrg.clone();
	    tgMin.minimalReduction();
	}
    }

   public static void main(String[] args)
	throws IOException, GraphException,CloneNotSupportedException
    {
	TaskGraph tg = new TaskGraph();
	boolean oldFormat = false, v07format=false;
	// Exactly one format option is required. -fmt07 reads and writes format 07, -fmt97 reads the
	// default way and writes with writeStd, and any other option falls back to the -fmt01 reader
	// and the sorted writer.
	if (args.length != 1)
	    System.out.println("Usage: java SPizationAlg1  -fmt97|-fmt01|-fmt07");
	else
	{
	    if (args[0].equals("-fmt97"))
	    {
		oldFormat = true;
	    }
	    else if (args[0].equals("-fmt01"))
	    {
		oldFormat = false;
	    }
	    else if (args[0].equals("-fmt07"))
	    {
		v07format = true;
	    }
	    else
	    {
		System.out.println("Error: Format option not recognized, using default -fmt01 !!! ");
	    }
 
	    if (v07format)
		tg.readStd07(System.in);
	    else
		tg.readNewStd(System.in);
	    
	    // The graph is changed in place and then written to standard output.
	    SPizationAlg1.SPization(tg);

	    if (v07format)
		tg.writeStd07(System.out);
	    else 
		if (oldFormat)
		    tg.writeStd(System.out);
		else
		    tg.writeSortStd(System.out);
	}
    }
}
