import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.io.PushbackInputStream;
import java.io.StreamTokenizer;
import java.io.StringBufferInputStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.NoSuchElementException;
import java.util.Scanner;
import java.util.Vector;

/**
*	Inherited class of Graph to develop grahs of Task Nodes for Task Scheduling
*	implements writeStd to write in a file the task graph with the Standard format TGFF
*   implements readStd to read from a file the task graph with the Standard format TGFF
*   Common algorithms for scheduling problems are here implemented.
*   @see Graph
*/
public class TaskGraph extends Graph {
	
	// Number of resources that are going to be used in this task graph
	protected int numResources = 1;
	
	// Methods for accessing resources data
	public int getNumResources() {
		return(numResources);
	}
	
	public void setNumResources(int nr) {
		numResources = nr;
	}
	
	/**
	*	Return the list of node identifiers corresponding to nodes without predecessors.
	*/
	public ArrayList<Integer> getRoots() {
		ArrayList<Integer> roots = new ArrayList<Integer>();
		Enumeration allNodes = nodes.elements();
		
		while(allNodes.hasMoreElements()) {
	   		NodeStore ns  = (NodeStore) allNodes.nextElement();
	
	   		if(ns.getPredNum() == 0) roots.add(ns.getNode().getId());
		}
		
		return roots;
	}
	
	/**
	*	Return the list of node identifiers corresponding to nodes without successors.
	*/
	public ArrayList<Integer> getLeaves() {
		ArrayList<Integer> leaves = new ArrayList<Integer>();
		Enumeration allNodes = nodes.elements();
		
		while(allNodes.hasMoreElements()) {
	   		NodeStore ns  = (NodeStore) allNodes.nextElement();
	
	   		if(ns.getSuccNum() == 0) leaves.add(ns.getNode().getId());
		}
		
		return leaves;
	}
	
	/**
	*   Getting the load paramamter of the graph: mean and standard deviation
	*   of the loads of the non-null nodes.
	*   @see TaskNode#getLoad 
	*/
	public double[] getLoadParameters() {
		double loadSum = 0.0;
		double loadSum2 = 0.0;
		int numNodes = 0;
		Enumeration allNodes = nodes.elements();
		
		while(allNodes.hasMoreElements()) {
	   		NodeStore ns  = (NodeStore) allNodes.nextElement();
	   		TaskNode tn = (TaskNode) ns.getNode();
	   		double load = tn.getLoad();
	   			
	   		// Null nodes, marked by a NEGATIVE_INFINITY load, are left out of the statistics.
	   		if (load != Double.NEGATIVE_INFINITY) {
	   			loadSum += load;
	   			loadSum2 += load * load;
	   			numNodes++;
	   		}
		}
		
		double[] res = new double[2];
		// Population standard deviation computed as E[x²] − E[x]². Example: loads 2 and 4 give
		// mean 3 and sqrt(10 − 9) = 1. With no non-null node both values are NaN.
		res[0] = loadSum / numNodes;
		res[1] = Math.sqrt((loadSum2 / numNodes)-(res[0]*res[0]));
		return(res);
	}
	
	/**
	*	This operation reenginiering the corresponding operation in Graph, returning
	*	a reference to a TaskNode instead of a generic	Node
	*/
	public TaskNode getTaskNode(int id) throws NoNodeIdException {
		// Throws ClassCastException if the stored node is not a TaskNode.
		return((TaskNode) super.getNode(id));
	}
	
	
	/**
	*	Tell if a node can be reduced or not
	*	When is reducible? when it has exactly one predecessor and one successor.
	*/
	public boolean reductionApplicable(int id) throws NoNodeIdException, BadNodeIdException {
		int npred = getPredNum(id);
		int nsucc = getSuccNum(id);
		
		if(npred == 1 && nsucc == 1) return(true);
		return(false);
	}
	
	
	/**	
	*	If it is possible, a node is removed from the graph and the labeled edges of its
	*	outgoing edge are added to the edge joining its predecessor and its successor
	*/
	public void reduce(int id) throws NoNodeIdException, BadNodeIdException,
		NoEdgeIdException, BadEdgeIdException {
		
		if(!reductionApplicable(id)) {
			throw(new BadNodeIdException("Reduction not possible on node: "+id));
		}
		
		int pred = getPreds(id)[0];
		int succ = getSuccs(id)[0];
		
		TaskEdge newTe = new TaskEdge(pred, succ);
		// The outgoing edge's labels are read before the node is removed. Only those labels go to
		// the new edge; labels on the incoming edge are not carried over.
		TaskEdge lastTe = (TaskEdge)getEdge(id,succ);
		newTe.setLE(lastTe.getLE());
		
		removeNode(id);
		
		TaskEdge prevTe;
		// If pred and succ are already joined, the labels are appended to that edge instead of
		// adding a second one.
		try {
			prevTe = (TaskEdge)getEdge(pred, succ);
		} catch(NoEdgeIdException excp) {
			insertEdge(newTe);
			return;
		}
		
		Vector newLE = newTe.getLE();
		Vector prevLE = prevTe.getLE();
		
		Enumeration elements = newLE.elements();
		while(elements.hasMoreElements()) {
			prevLE.addElement(elements.nextElement());
		}
		prevTe.setLE(prevLE);
		changeEdge(prevTe);
	}
	
	/**
	*	Returns a vector of ids of SRNs. Sequential Reducible Nodes are nodes with
	*	exactly one predecessor and one successor.
	*/
	public Vector getSRNS() throws NoNodeIdException, BadNodeIdException {
		Vector SRNS = new Vector();
		Enumeration allNodes = nodes.elements();
		
		while(allNodes.hasMoreElements()) {
	   		NodeStore ns  = (NodeStore) allNodes.nextElement();
	   		int key = ns.getNode().getId();
	   		
	   		if(reductionApplicable(key)) {
	   			SRNS.addElement(new Integer(key));
	   		}
		}
		return(SRNS);
	}
	
	/**
	*	The minimal reduction reduces a graph removing all possible SPNodes until it becomes minimal	
	*	When the graph becomes minimal? when getSRNS returns a empty set 
	*/
	public void minimalReduction() throws NoNodeIdException, BadNodeIdException,
		NoEdgeIdException, BadEdgeIdException {
		Vector SRNS = getSRNS();
			
		// Each reduction can create new reducible nodes, so the set is recomputed until it is
		// empty. Every reduce removes one node, so the loop ends.
		while(SRNS.size() != 0) {
			// The ids are copied out so the reductions of a round work on a fixed list.
			Integer[] keys = new Integer[SRNS.size()];
			SRNS.copyInto(keys);
			
			for(int i=0;i<keys.length;i++) {
				reduce(keys[i].intValue());
			}
			SRNS = getSRNS();
		}
	}

	
	/**
	*   Clear all annotations vectors and visit marks	
	*/
	public void clearAnnotations() throws NoNodeIdException, BadNodeIdException,
		NoEdgeIdException, BadEdgeIdException {
		Enumeration allNodes = nodes.elements();
		
		while(allNodes.hasMoreElements()) {
	   		NodeStore ns  = (NodeStore) allNodes.nextElement();
	   		TaskNode tn = (TaskNode) ns.getNode();
	   		tn.clearAnnotations();
	   		tn.clearVisits();
		}
	}
	
	/**
	*   Reengineering clearAnnotations to clear all levels and visit marks but setting
	*	the relevant control variable to true	
	*   @see TaskNode#setLevel
	*   @see TaskNode#clearVisits
	*/
	public void clearLevelVisits(boolean ctrlLevel, boolean ctrlVisits) throws NoNodeIdException, BadNodeIdException,
		NoEdgeIdException, BadEdgeIdException {
		// With both flags false there is nothing to clear.
		if(!ctrlLevel && !ctrlVisits) return;
		
		Enumeration allNodes = nodes.elements();
		
		while(allNodes.hasMoreElements()) {
	   		NodeStore ns  = (NodeStore) allNodes.nextElement();
	   		TaskNode tn = (TaskNode) ns.getNode();
	   		
	   		if(ctrlLevel) tn.setLevel(0);
	   		if(ctrlVisits) tn.clearVisits();
		}
	}
	
	/**
	*	Clear the visit values only to the node identifiers passed in an array.
	*   @see TaskNode#clearVisits
	*/
	public void clearNodesVisits(int[] nodes) throws NoNodeIdException, BadNodeIdException,
		NoEdgeIdException, BadEdgeIdException {
		for(int i=0; i<nodes.length; i++) {
			TaskNode tn = (TaskNode) getNode(nodes[i]);
			tn.clearVisits();	
		}
	}
	
	/**
	*   Equivalent to setLevel method in TaskNode
	*/
	public void setLevel(int id, int level) throws NoNodeIdException {
		TaskNode node = (TaskNode)getNode(id);
		node.setLevel(level);
	}
	
	/**
	*   Equivalent to getLevel method in TaskNode
	*/
	public int getLevel(int id) throws NoNodeIdException {
		TaskNode node = (TaskNode)getNode(id);
		return(node.getLevel());
	}
	
	/**
	*   Equivalent to setNullNode method in TaskNode
	*/
	public void setNullNode(int id) throws NoNodeIdException {
		TaskNode node = (TaskNode)getNode(id);
		node.setNullNode();
	}
	
	/**
	*   Equivalent to getNullNode method in TaskNode
	*/
	public boolean getNullNode(int id) throws NoNodeIdException {
		TaskNode node = (TaskNode)getNode(id);
		return(node.getNullNode());
	}
	
	/**
	*	Clear the processor assignment and processor order of all nodes.
	*/
	public void clearSchedulingInfo() throws NoNodeIdException, BadNodeIdException,
		NoEdgeIdException, BadEdgeIdException {
		Enumeration allNodes = nodes.elements();
		
		while(allNodes.hasMoreElements()) {
	   		NodeStore ns  = (NodeStore) allNodes.nextElement();
	   		TaskNode tn = (TaskNode) ns.getNode();

	   		// -1 is the cleared value; writeStd07 prints it as it is.
	   		tn.setProc(-1);
	   		tn.setProcOrder(-1);
		}
	}
	
	/**
	*	Method StDAG checks if a graph is an StDAG graph and in that case return
	*	the root and leaf of it.
	*/
	public boolean checkStDAG(StDAG inf) throws NoNodeIdException, BadNodeIdException,
		NoEdgeIdException, BadEdgeIdException {
		int root = -1;
		int leaf = -1;
		boolean stDag = true;
		Enumeration allNodes = nodes.elements();
		
		// The scan stops at the first second root or second leaf, so root and leaf then hold
		// whatever was found so far.
		while(allNodes.hasMoreElements() && stDag) {
	   		NodeStore ns  = (NodeStore) allNodes.nextElement();
	   		
	   		if(ns.getPredNum() == 0) {
	   			if(root == -1) root = ns.getNode().getId();
	   			else stDag=false;
	   		}
	   		 
	   		if(ns.getSuccNum() == 0) {
	   			if(leaf == -1) leaf = ns.getNode().getId();
	   			else stDag=false;
	   		}
		}

		// An empty graph, or one where every node has a predecessor or every node has a successor,
		// has no root or no leaf and is not an StDAG.
		if(root == -1 || leaf == -1) stDag=false;

		inf.root = root;
		inf.leaf = leaf;

		return(stDag);
	}


	/**
	*   The complete transitive reduction of a st-DAG is called "new transitive-reduction of a st-DAG."
	*	This method eliminates every edge from a predecessor that also reaches
	*	the node through another path.
	*/
	public void nTSG() throws NoNodeIdException, BadNodeIdException,
		NoEdgeIdException, BadEdgeIdException, NoStDagException {
		// Check if graph is a StDAG
		StDAG stinf = new StDAG();
		if(checkStDAG(stinf) == false) {
			throw(new NoStDagException("No StDAG in nTSG()"));
		}
		// Visit counters gate the recursion, so stale counts or annotations from an earlier
		// traversal would stop or skew it.
		clearAnnotations();
		IntegerSet parents = new IntegerSet();
		recTranElimination(stinf.root, parents);
	}

	/**
	*   This is the recursive counterpart of nTSG method. As in ntTSG, we need to
	*	maintain a cursor to know the number of visits to each node
	*	and a IntegerSet with the union of all annotations
	*/
	private void recTranElimination(int id, IntegerSet parents) throws NoNodeIdException, BadNodeIdException,
		NoEdgeIdException, BadEdgeIdException {
		
		// Visiting a node
		TaskNode tn = (TaskNode) getNode(id);
		tn.visit();

		// Updating annotations
		tn.mixAnnotations(parents);
		IntegerSet localParents = tn.getAnnotations();

		// Only the visit from the last predecessor goes on
		if(tn.getVisits() < getPredNum(id)) return;

		// Checking edges
		Integer[] preds = getPreds(id);
		// A predecessor that is also an ancestor of another predecessor reaches this node by a
		// longer path too, so its direct edge is redundant and is removed. Example: with edges
		// a→b, b→c and a→c, c's annotations contain a, so a→c goes.
		IntegerSet predSet = new IntegerSet();
		for(int ind=0; ind<preds.length; ind++) predSet.insertElem(preds[ind]);
		IntegerSet transitiv = (IntegerSet) predSet.clone();
		transitiv.intersection(localParents);
		Vector toDelete = transitiv.getElems();

		for(int ind=0;ind<toDelete.size();ind++) {
			int from = (Integer)toDelete.elementAt(ind);
			removeEdge(from, id);
		}
		// The direct predecessors are added after the deletions, so the set passed on holds the
		// proper ancestors of this node, not the node itself.
		localParents.union(predSet);

		// Navigating from all sucessors
		Integer[] succs = getSuccs(id);
		for(int ind=0; ind<succs.length; ind++) {
			recTranElimination(succs[ind].intValue(), localParents);
		}
	}
	
	/**
	*   Procedure to normalize a Graph, making it to have only one
	*   root and one leaf. If new roots and leaves must be introduced,
	*   new TaskNodes are introduced and connected.
	*/
	public StDAG stNormalize() {
		Vector roots = new Vector();
		Vector leafs = new Vector();
		StDAG stInf = new StDAG();

		// It has no meaning normalize an empty DAG.		
		if(getNumNodes() == 0) return(stInf);

		Enumeration allNodes = nodes.elements();
		while(allNodes.hasMoreElements()) {
	   		NodeStore ns  = (NodeStore) allNodes.nextElement();
  			// Roots and leaves are collected before any node is added, so the new root and leaf
  			// link only to the original ones. A single isolated node is both root and leaf.
  			if(ns.getPredNum() == 0) roots.addElement(ns);
   	 		if(ns.getSuccNum() == 0) leafs.addElement(ns);
		}
 
		// Normalizing roots
		if(roots.size() == 1) {
			stInf.root = ((NodeStore) roots.elementAt(0)).getNode().getId();
		} else {
			stInf.root = newId();
			// A NEGATIVE_INFINITY load marks a null node; the load statistics skip it and the
			// critical path treats it as 0.
			TaskNode newRoot = new TaskNode(stInf.root, Double.NEGATIVE_INFINITY);
			newRoot.setNullNode();
			try {
				insertNode(newRoot);
			} catch(BadNodeIdException excp) {
				throw(new Error("StDAG imposible state adding edges"));
			}
			Enumeration ids = roots.elements();
			while(ids.hasMoreElements()) {
				TaskNode tn = (TaskNode) ((NodeStore) ids.nextElement()).getNode();
				try {
					insertEdge(new TaskEdge(stInf.root, tn.getId()));
				} catch(BadEdgeIdException excp) {
					throw(new Error("StDAG imposible state adding edges"));
				} catch(NoNodeIdException excp) {
					throw(new Error("StDAG imposible state adding edges"));
				}

			}
		}

		// Normalizing leaves
		if(leafs.size() == 1) {
			stInf.leaf = ((NodeStore) leafs.elementAt(0)).getNode().getId();
		} else {
			stInf.leaf = newId();
			TaskNode newLeaf = new TaskNode(stInf.leaf,Double.NEGATIVE_INFINITY);
			newLeaf.setNullNode();
			try {
				insertNode(newLeaf);
			} catch(BadNodeIdException excp) {
				throw(new Error("StDAG imposible state adding edges"));
			}
			Enumeration ids = leafs.elements();
			while(ids.hasMoreElements()) {
				TaskNode tn = (TaskNode) ((NodeStore) ids.nextElement()).getNode();
				try {
					insertEdge(new TaskEdge(tn.getId(), stInf.leaf));
				} catch(BadEdgeIdException excp) {
					throw(new Error("StDAG imposible state adding edges"));
				} catch(NoNodeIdException excp) {
					throw(new Error("StDAG imposible state adding edges"));
				}

			}
		}

		return(stInf);
	}

	/**
	*   This method labels al nodes of an StDAG starting at level 0
	*   @return set of node ids grouped by levels
	*/
	public GroupSet getLayers() throws GraphException {
		GroupSet layers = new GroupSet();
		int numNodes = getNumNodes();
		StDAG stInf = new StDAG();

		if(checkStDAG(stInf) == false)
			throw(new GraphException("TaskGraph: Getting layers in a non-St graph"));

		layers.add(stInf.root,0);
		clearLevelVisits(true,true);
		getTaskNode(stInf.root).setLevel(0);
		recLayering(stInf.root, 0, layers);
		// Levels stay set for later use such as criticalPathLayer; only the visit counters are
		// reset.
		clearLevelVisits(false,true);

		return(layers);
	}

	private void recLayering(int id, int level, GroupSet layers) throws GraphException {
		Integer[] succs = getSuccs(id);

		for (int i=0; i < succs.length; i++) {
			int succId = succs[i].intValue();
			TaskNode tn = getTaskNode(succId);
			tn.visit();
			// A node's level is raised whenever a deeper predecessor reaches it, so it ends as the
			// longest path length from the root. Example: with root→a, root→b and a→b, b gets
			// level 1 and then level 2.
			if(level >= tn.getLevel()) tn.setLevel(level+1);
			// The node is put in a layer and expanded only once its last predecessor has arrived,
			// when its level can no longer change.
			if (tn.getVisits() == getPredNum(succId)) {
				layers.add(succId,tn.getLevel());
				recLayering(succId,tn.getLevel(),layers);
			}
		}
	}

	/**
	 * Method to get the parameters of the graph (@see GraphParameters)
	 * This method uses layering procedures, so the graph is going to be
	 * cleared.
	 */
	public GraphParameters getParameters() throws GraphException {
		GroupSet layers = new GroupSet();
		StDAG inf = new StDAG();

		if(checkStDAG(inf) == false) throw(new Error("Checking graph parameters in non-StDAG"));

		clearLevelVisits(true, true);
		layers.add(inf.root,0);
		recLayering(inf.root, 0, layers);
		clearLevelVisits(false,true);

		GraphParameters param = new GraphParameters();
		
		// Compute the D parameter -> number of layers
		param.D = layers.getMaxGroupId()+1;
		
		// Computing P -> maximum parallelism
		param.P = 0;
		// Layer ids that have no group are skipped.
		for(int i=0; i <= layers.getMaxGroupId(); i++) {
			if(layers.hasGroup(i)) {
				int p = layers.groupCard(i);
				param.P = param.P >= p ? param.P : p;
			}
		}
		
		// Computing edge mean
		param.S = (double)getNumEdges()/(double)getNumNodes();
		
		// Computing number of nodes
		param.N = getNumNodes();
	
		return(param);
	}

	/**
	*   Simplified critical path evaluation
	*/
	public double criticalPath() throws GraphException {
		ArrayList <Integer> roots = getRoots();
		ArrayList <Integer> leaves = getLeaves();
		// Each root starts at 0, and the result is the largest accumulated load among the leaves,
		// or 0 when there are none.
		clearLevelVisits(false, true);

		for(int i=0;i<roots.size();i++) {
			recCriticalPath(roots.get(i),0.0);
		}
		
		double maxLoad = 0.0;
		for(int i=0;i<leaves.size();i++) {
			TaskNode tn = getTaskNode(leaves.get(i));
			if(maxLoad < tn.getAcumLoad()) maxLoad = tn.getAcumLoad();
		}
		
		return(maxLoad);
	}
	
	/**
	 * Load critical path evaluation
	 * @param root Graph root from were critical path starts
	 * @param leaf Graph leaf where critical path end
	 * @return Value of the critical path
	 */
	public double criticalPath(int root, int leaf) throws GraphException {
		clearLevelVisits(false, true);
		
		recCriticalPath(root,0.0);
		// Visits are cleared again so later traversals start fresh; the accumulated loads stay so
		// the leaf can be read.
		clearLevelVisits(false, true);
		
		return(getTaskNode(leaf).getAcumLoad());
	}
	
	private void recCriticalPath(int id,double newAcum) throws GraphException {
		TaskNode tn = getTaskNode(id);
		// The first visit of a traversal resets the accumulated load, because clearing visits
		// leaves the value from an earlier run in place.
		if(tn.getVisits() == 0) tn.setAcumLoad(0.0);
		double aload = tn.getAcumLoad();
		// The accumulated value becomes the maximum of the finishing loads of the arriving
		// predecessors.
		if(aload < newAcum) tn.setAcumLoad(newAcum);
		
		tn.visit();
		// Only after all predecessors have arrived is the node's own load added and passed on.
		// Example: predecessors ending at 3 and 5 with a load of 2 give 7 to each successor. Null
		// nodes count as load 0.
		if(tn.getVisits() >= getPredNum(id)) {
			double nodeLoad = tn.getLoad();
			if(nodeLoad == Double.NEGATIVE_INFINITY) nodeLoad = 0.0;
			double fullLoad = tn.getAcumLoad()+nodeLoad;
			tn.setAcumLoad(fullLoad);
			Integer[] succs = getSuccs(id);
			
			for (int i=0; i < succs.length; i++) {
				recCriticalPath(succs[i].intValue(),fullLoad);
			}
		}
		
	}

	/**
	 * Laying critical path evaluation
	 * @param root Graph root from were critical path starts
	 * @param leaf Graph leaf where critical path end
	 * @return Value of the critical path
	 */	
	public double criticalPathLayer(int root, int leaf) throws GraphException {
		// Relies on levels already set by getLayers or getParameters, with the leaf at the deepest
		// level; cp has one slot per layer.
		int layers = getLevel(leaf)+1;
		double[] cp = new double[layers];
		
		Enumeration n = getNodes();
		while (n.hasMoreElements()) {
			NodeStore ns  = (NodeStore) n.nextElement();
			TaskNode tn = (TaskNode) ns.getNode();
			int level = tn.getLevel();
			double load = tn.getLoad();
			if(load == Double.NEGATIVE_INFINITY) load = 0.0;
			if(load > cp[level]) cp[level] = load;
		}
		
		// This is a prefix sum of the largest load in each layer. Example: layer maxima 2, 5 and 3
		// give 10.
		for(int i=0;i<cp.length-1;i++) cp[i+1] = cp[i]+cp[i+1];
		return(cp[cp.length-1]);
	}
	

	// Access to schedule information
	public void setLoad(int id, double load) throws NoNodeIdException {
		TaskNode node = (TaskNode)getNode(id);
		node.setLoad(load);
	}

	/**
	*   Equivalent to getLoad method in TaskNode
	*/
	public double getLoad(int id) throws NoNodeIdException {
		TaskNode node = (TaskNode)getNode(id);
		return(node.getLoad());
	}

	/*************************************************************
	***	This is the interuption to the sequential stream
	***	with the enviroment. Next comes input and output methods.
	**************************************************************/
	/**
	*	Write a task graphs according to TGFF STD with resource values, sorted by id
	*	NOT READABLE: Not reentrant with standard load task!!! 
	*/
	public void writeStd07(OutputStream outStream) throws NoNodeIdException, BadEdgeIdException,
		NoEdgeIdException {
		// A cap of 4 resources allows every column to be written.
		writeStd07(outStream, 4);
	}		
	
	public void writeStd07(OutputStream outStream, int maxResources) throws NoNodeIdException, BadEdgeIdException,
		NoEdgeIdException {
		PrintStream out = new PrintStream(outStream);

		out.println("T: "+getNumNodes());
		// The columns written for each task follow from numRes: the load and output size always,
		// then processor and processor order as numRes passes 2 and 3, as readStd07 reads them.
		int numRes = maxResources < numResources ? maxResources : numResources;
		out.println("R: "+numRes);

		/*Sorting keys*/
		int[] keys = new int[nodes.size()];
		int pos = 0;
		for(Enumeration keysEnum = nodes.keys() ; keysEnum.hasMoreElements() ;) {
			// Node keys are stored as strings, so they are parsed and sorted as numbers; string
			// order would put "10" before "2".
			keys[pos++] = Integer.parseInt((String)keysEnum.nextElement());
		}
		// Selection sort into ascending order.
		for(int ind =0; ind<keys.length-1;ind++) {
			int search;
			int min = keys[ind];
			int minPos = ind;
			for(search=ind+1;search<keys.length;search++) {
				if(keys[search] < min) {
					minPos = search;
					min = keys[search];
				}
			}
			keys[minPos] = keys[ind];
			keys[ind] = min;
		}
		/* Writing task graph */
		for(int ind=0;ind<keys.length;ind++) {
			NodeStore ns = (NodeStore)nodes.get(Integer.toString(keys[ind]));
	   		TaskNode tn = (TaskNode) ns.getNode();
	   		int id = tn.getId();
	   		Integer[] succs = ns.getSuccsArray();
	   		
	   		out.print("t"+id+": ");
	   		out.print(tn.getLoad()+" ");
	   		out.print(tn.getOutSize()+" ");
	   		if(numRes>2) out.print(tn.getProc()+" ");
	   		if(numRes>3) out.print(tn.getProcOrder()+" ");
	   		out.print("s"+succs.length+": ");
	   		for (int cont=0 ; cont<succs.length ; cont++) {
	   		   	out.print(succs[cont].intValue()+" ");
	   		}
	   		out.println();
		}
	}


	/**
	*   Write a task graphs according to TGFF STD
	*/
	public void writeStd(OutputStream outStream) throws NoNodeIdException {
		PrintStream out = new PrintStream(outStream);

		// Always writes R: 1 and the "m1, " prefix, the layout readStd requires. Nodes come out in
		// the order the table enumerates them, not sorted.
		out.println("T: "+getNumNodes());
		out.println("R: 1");
		Enumeration allNodes = nodes.elements();
		while(allNodes.hasMoreElements()) {
	   		NodeStore ns  = (NodeStore) allNodes.nextElement();
	   		TaskNode tn = (TaskNode) ns.getNode();
	   		int id = tn.getId();
	   		Integer[] succs = ns.getSuccsArray();
	   		
	   		out.print("t"+id+": ");
	   		out.print("m1, "+tn.getLoad()+" ");
	   		out.print("s"+succs.length+":");
	   		for (int cont=0 ; cont<succs.length ; cont++) {
	   		   	out.print(succs[cont].intValue()+" ");
	   		}
	   		out.println();
		}
	}

	/**
	*   Write a task graphs according to TGFF STD with edge values
	*/
	public void writeNewStd(OutputStream outStream) throws NoNodeIdException, BadEdgeIdException,
		NoEdgeIdException {
		PrintStream out = new PrintStream(outStream);

		out.println("T: "+getNumNodes());
		out.println("R: 1");
		Enumeration allNodes = nodes.elements();
		while(allNodes.hasMoreElements()) {
	   		NodeStore ns  = (NodeStore) allNodes.nextElement();
	   		TaskNode tn = (TaskNode) ns.getNode();
	   		int id = tn.getId();
	   		Integer[] succs = ns.getSuccsArray();
	   		
	   		out.print("t"+id+": ");
	   		out.print(tn.getLoad()+" ");
	   		out.print("s"+succs.length+":");
	   		for (int cont=0 ; cont<succs.length ; cont++) {
	   			TaskEdge te = (TaskEdge) getEdge(id,succs[cont]);
	   			double edgeValue = te.getLoad();
	   			out.print(succs[cont]+"("+edgeValue+") ");
	   		}
	   		out.println();
		}
	}
	
	/**
	*   Write a task graphs according to TGFF STD with edge values in a ordered way
	*/
	public void writeSortStd(OutputStream outStream) throws NoNodeIdException, BadEdgeIdException,
		NoEdgeIdException {
		PrintStream out = new PrintStream(outStream);

		out.println("T: "+getNumNodes());

		/*Sorting keys*/
		int[] keys = new int[nodes.size()];
		int pos = 0;
		for(Enumeration keysEnum = nodes.keys() ; keysEnum.hasMoreElements() ;) {
			keys[pos++] = Integer.parseInt((String)keysEnum.nextElement());
		}
		for(int ind =0; ind<keys.length-1;ind++) {
			int search;
			int min = keys[ind];
			int minPos = ind;
			for(search=ind+1;search<keys.length;search++) {
				if(keys[search] < min) {
					minPos = search;
					min = keys[search];
				}
			}
			keys[minPos] = keys[ind];
			keys[ind] = min;
		}
		/* Writing task graph */
		for(int ind=0;ind<keys.length;ind++) {
			NodeStore ns = (NodeStore)nodes.get(Integer.toString(keys[ind]));
	   		TaskNode tn = (TaskNode) ns.getNode();
	   		int id = tn.getId();
	   		Integer[] succs = ns.getSuccsArray();
	   		
	   		out.print("t"+id+": ");
	   		out.print(tn.getLoad()+" ");
	   		out.print("s"+succs.length+": ");
	   		for (int cont=0 ; cont<succs.length ; cont++) {
	   			TaskEdge te = (TaskEdge) getEdge(id,succs[cont]);
	   			double edgeValue = te.getLoad();
	   			out.print(succs[cont]+"("+edgeValue+") ");
	   		}
	   		out.println();
		}
	}




	/********************************************
	*	Private methods to read task graphs
	**********************************************/
	/**
	* Read a double value from the corresponding part of a stream.
	* It suppose a positive number and no error.
	*/
	double readNumber(PushbackInputStream in) throws IOException, GraphStdSyntaxException {

		// Accepts only unsigned decimals such as 12, 3.25 or .5, with no sign or exponent.
		// Example: "3.25" builds 3 + 2/10 + 5/100.
		double number =0.0, fraccDigit=0.0, fraccPos=10.0;
		char lec;

		while(isSpace(lec =(char) in.read()));
		if(!Character.isDigit(lec) && lec!='.') throw(new GraphStdSyntaxException("Number Expected"));

		while(Character.isDigit(lec)) {
			number *= 10;
			number += Character.digit(lec,10);
			lec = (char) in.read();
		}

		if(lec != '.') {
			in.unread(lec);
			return(number);
		}

		lec = (char) in.read();
		while(Character.isDigit(lec)) {
			fraccDigit = Character.digit(lec,10);
			number += fraccDigit / fraccPos;
			fraccPos *= 10.0;
			lec = (char) in.read();
		}

		// The first character after the number is pushed back so the next reader sees it.
		in.unread(lec);
		return(number);
	}

	void readSpecial(InputStream in, char special) throws IOException,
		GraphStdSyntaxException {
		char lec;

		while(isSpace(lec =(char) in.read()));
		if(lec != special) throw(new GraphStdSyntaxException("Expected character: "+special));
	}
	
	void readEOL(InputStream in) throws IOException,
		GraphStdSyntaxException {
		char lec;
		
		while(isSpace(lec =(char) in.read()));
		// Only spaces and tabs may come before the newline; any other character, including a
		// carriage return, is a syntax error.
		if(lec != '\n') { throw(new GraphStdSyntaxException("Expected EOL"));}
	}

	void readEliminateToEOL(InputStream in) throws IOException {
		char lec;
		do {
			lec = (char) in.read();
		} while(lec != '\n' && lec != (char) -1);
	}

	boolean readOptional(PushbackInputStream in, char option) throws IOException {

		char lec;
		while(isSpace(lec =(char) in.read()));
		// Blanks before the peeked character are consumed; the character itself is pushed back for
		// readSpecial.
		in.unread(lec);
		if(lec==option) return(true);
		return(false);
	}

	boolean isSpace(char lec) {
		// Newlines do not count as blanks, so line ends stay significant for readEOL.
		switch(lec) {
			case ' ': return(true);
			case '\t': return(true);
			default: return(false);
		}	
	}


	/********************************************
	*	Public methods to read task graphs
	**********************************************/
	public void readStd07(InputStream in) throws GraphStdSyntaxException,
		BadNodeIdException, NoNodeIdException, BadEdgeIdException, IOException {
		Scanner ins = new Scanner(in);
		// Colons and whitespace both separate tokens, so after "t" is skipped, "t3:" yields 3.
		ins.useDelimiter("[:\\s]");
		String searching="Not yet!";
		
		int numLine = 1;
		
		nodes.clear();
		edges.clear();
		try {	    
		    // Header lines whose first token is made only of '#' and '-' characters are skipped.
		    while (ins.hasNext("[#-]+")) {
		    	ins.nextLine();
		    	numLine++;
		    }
		    
		    // Reading number of tasks
		    searching = "T:";
		    ins.skip(searching);
		    
		    searching = "(NumTasks)";
		    int tasksNum = ins.nextInt();
		    searching = "\\s*\\n";
		    ins.skip(searching);
		    numLine++;
		    
		    // Reading number of resources
		    searching = "R:";
		    ins.skip(searching);
		    
		    searching = "(NumResources)";
		    numResources = ins.nextInt();
		    searching = "\\s*\\n";
		    ins.skip(searching);
		    numLine++;
		    
		    // Only 0 to 4 resources are accepted, matching the optional columns read below.
		    if(numResources<0 || numResources>4) {
		    	System.out.println("Error reading task graph!! Line "+numLine);
		    	System.out.println("\tIncorrect num. of Resources: "+numResources);
		    	throw(new Error());
		    }
		    
		    
		    // Reading detailed data
		    for(int count=0 ; count<tasksNum ; count++) {
		    	searching = "t";
		    	ins.skip(searching);
		    	searching = "(TaskId)";
		    	int taskNumber = ins.nextInt();
		    	searching = ":";
		    	ins.skip(searching);

		    	TaskNode node = new TaskNode(taskNumber);

		    	searching = "(TaskLoad)";
		    	double resValue = ins.nextDouble();
		    	node.setLoad((float)resValue);
		    	searching = "(TaskSize)";
		    	int sizeValue = ins.nextInt();
		    	node.setOutSize(sizeValue);
		    	if(numResources>2) {
		    		searching = "(TaskProc)";
		    		int procValue = ins.nextInt();
		    		node.setProc(procValue);
		    	}
		    	if(numResources>3) {
		    		searching = "(TaskProcOrder)";
		    		int procOrder = ins.nextInt();
		    		node.setProcOrder(procOrder);
		    	}

		    	// A node first seen as a successor was created bare; its own line replaces it with
		    	// the full data.
		    	if(!hasNode(taskNumber)) { insertNode(node); }
		    	else changeNode(node);
		    	
		    	searching = "\\s*s";
		    	ins.skip(searching);
		    	
		    	searching = "(NumSuc)";
		    	int succNumber = ins.nextInt();
		    	searching = ":";
		    	ins.skip(searching);
		    	
		    	for(int succCount=0; succCount<succNumber;succCount++) {
		        	searching = "(succId)";
		    		int succ = ins.nextInt();
		    		// A successor not yet declared is created bare so the edge can be inserted
		    		// right away.
		    		if(!hasNode(succ)) {
		    		        TaskNode tn = new TaskNode(succ);
		    		        insertNode(tn);
		    		}

				TaskEdge te = new TaskEdge(taskNumber, succ);
				insertEdge(te);
		    	}
		    	searching = "\\s*\\n";
		    	ins.skip(searching);
		    	numLine++;
		    }
		} catch(NoSuchElementException excp) {
			System.out.println("Error reading task graph!! Line "+numLine);
			System.out.println("\tExpected: "+searching);
			System.out.println("\tFound:    "+ins.next());
			throw(new Error());
		}
	}


	public void readStd(InputStream in) throws GraphStdSyntaxException,
					BadNodeIdException, NoNodeIdException, BadEdgeIdException, IOException {
		// PushbackInputStream has a one-byte buffer by default, so each unread character must be
		// read again before the next unread.
		PushbackInputStream inpb = new PushbackInputStream(in);

		nodes.clear();
		edges.clear();
		// Detect comments
		while(readOptional(inpb, '#')) readEliminateToEOL(inpb);

		// Reading number of tasks
		readSpecial(inpb,'T');
		readSpecial(inpb,':');
		int tasksNum = (int) readNumber(inpb);
		readEOL(inpb);
		
		// Reading number of resources
		readSpecial(inpb,'R');
		readSpecial(inpb,':');
		int numResources = (int) readNumber(inpb);
		readEOL(inpb);
		
		
		// Reading detailed data
		for(int count=0 ; count<tasksNum ; count++) {
			readSpecial(inpb,'t');
			int taskNumber = (int) readNumber(inpb);
			readSpecial(inpb,':');

			TaskNode node = new TaskNode(taskNumber);

			readSpecial(inpb,'m');
			readSpecial(inpb,'1');
			readSpecial(inpb,',');
			double resValue = readNumber(inpb);
			node.setLoad((float)resValue);

			if(!hasNode(taskNumber)) { insertNode(node); }
			else changeNode(node);

			readSpecial(inpb,'s');
			int succNumber = (int) readNumber(inpb);
			readSpecial(inpb,':');

			int succ;
			for(int succCount=0; succCount<succNumber;succCount++) {
				succ = (int) readNumber(inpb);
				if(!hasNode(succ)) {
					TaskNode tn = new TaskNode(succ);
					insertNode(tn);
				}

				TaskEdge te = new TaskEdge(taskNumber, succ);
				insertEdge(te);
			}
			// Each task line must end right after its successors.
			readEOL(inpb);
		}
	}

	public void readNewStd(InputStream in) throws GraphStdSyntaxException,
					BadNodeIdException, NoNodeIdException, BadEdgeIdException, IOException {
		PushbackInputStream inpb = new PushbackInputStream(in);

		nodes.clear();
		edges.clear();
		// Detect comments
		while(readOptional(inpb, '#')) readEliminateToEOL(inpb);

		// Reading number of tasks
		readSpecial(inpb,'T');
		readSpecial(inpb,':');
		int tasksNum = (int) readNumber(inpb);
		readEOL(inpb);
		
		// Reading number of resources
		if(readOptional(inpb,'R')) {
			readSpecial(inpb,'R');
			readSpecial(inpb,':');
			int numResources = (int) readNumber(inpb);
			readEOL(inpb);
		}
		// Reading detailed data
		for(int count=0 ; count<tasksNum ; count++) {
			readSpecial(inpb,'t');
			int taskNumber = (int) readNumber(inpb);
			readSpecial(inpb,':');

			TaskNode node = new TaskNode(taskNumber);

			// Using 'm1' numbers option
			if(readOptional(inpb,'m')) {
				readSpecial(inpb,'m');
				readSpecial(inpb,'1');
				readSpecial(inpb,',');
			}
			
			double resValue = readNumber(inpb);
			node.setLoad(resValue);

			if(!hasNode(taskNumber)) { insertNode(node); }
			else changeNode(node);

			readSpecial(inpb,'s');
			int succNumber = (int) readNumber(inpb);
			readSpecial(inpb,':');

			int succ;
			for(int succCount=0; succCount<succNumber;succCount++) {
				succ = (int) readNumber(inpb);
				double edgeValue;

				// Using the value option
				if(readOptional(inpb,'(')) {
					readSpecial(inpb,'(');
					edgeValue = readNumber(inpb);
					readSpecial(inpb,')');
				} else {
					edgeValue = 0.0;
				}
				if(!hasNode(succ)) {
					TaskNode tn = new TaskNode(succ);
					insertNode(tn);
				}

				TaskEdge te = new TaskEdge(taskNumber, succ, edgeValue);
				insertEdge(te);
			}
			readEOL(inpb);
		}
	}



	public static void main(String[] args) throws IOException {
		TaskGraph gr = new TaskGraph();
		int com = 0;
		DataInputStream input = new DataInputStream(System.in);
		int from =0, to=0;
		int id =0;


		while(true) {
			System.out.println(gr.toString());
			String command = input.readLine();
			if(command==null) {
				return;
			}
			// this is deprecated but there isn't other
			// stream like this with the same methods tokenizer
			InputStream in = new StringBufferInputStream(command);
			StreamTokenizer st = new StreamTokenizer(in);
			if(st.nextToken() != StreamTokenizer.TT_WORD) {
				System.out.println("-- Unknown Keyword");
				continue;
			}
			if(st.sval.equals("an")) com = 1;
			else if(st.sval.equals("rn")) com =2;
			else if(st.sval.equals("dn")) com =3;
			else if(st.sval.equals("cn")) com =4;
			else if(st.sval.equals("Pred")) com=5;
			else if(st.sval.equals("Succ")) com=6;
			else if(st.sval.equals("reduce")) com= 7;
			else if(st.sval.equals("ae")) com =10;
			else if(st.sval.equals("re")) com =11;
			else if(st.sval.equals("de")) com =12;
			else if(st.sval.equals("ce")) com =13;
			else if(st.sval.equals("print")) com =100;
			else if(st.sval.equals("read")) com =101;
			else if(st.sval.equals("clone")) com =110;
			else if(st.sval.equals("minimal")) com =111;
			else if(st.sval.equals("check")) com =102;
			else if(st.sval.equals("trans")) com =103;
			else if(st.sval.equals("stdag")) com =105;
			else {
				System.out.println("-- Unknown Keyword");
				continue;
			}
			
			// checking command arguments
			if(com < 10) {
				if(st.nextToken() != StreamTokenizer.TT_NUMBER) {
					System.out.println("-- Node command expect a number id");
					continue;
				}
				id = (int)st.nval;
			} else if(com < 20) {
				if(st.nextToken() != StreamTokenizer.TT_NUMBER) {
					System.out.println("-- Edge command expect two numbers");
					continue;
				}
				from = (int)st.nval;
				if(st.nextToken() != StreamTokenizer.TT_NUMBER) {
					System.out.println("-- Edge command expect two numbers");
					continue;
				}
				to = (int)st.nval;
			}
			
			// Now execute the command
			try {
				switch(com) {
					case 1: {
						TaskNode ni = new TaskNode(id);
						gr.insertNode(ni);
						break;
					} case 2: {
						TaskNode n = (TaskNode) gr.getNode(id);						
						System.out.println("-- Node: "+n.toString());	
						break;
					} case 3: {
						gr.removeNode(id);
						break;
					} case 4: {
						GraphNode cn = new TaskNode(id);
						gr.changeNode(cn);
						break;
					} case 5: {
						Integer[] pred = gr.getPreds(id);
						System.out.print("-- Preds("+id+"): ");
						for(int i=0;i<pred.length;i++) System.out.print(pred[i]+" ");
						System.out.println();
						break;
					} case 6: {
						Integer[] succ = gr.getSuccs(id);
						System.out.print("-- Succs("+id+"): ");
						for(int i=0;i<succ.length;i++) System.out.print(succ[i]+" ");
						System.out.println();
						break;
					} case 7: {
						gr.reduce(id);
						break;
					} case 10: {
						GraphEdge ei = new TaskEdge(from,to);
						gr.insertEdge(ei);
						break;
					} case 11: {
						TaskEdge e = (TaskEdge) gr.getEdge(from,to);						
						System.out.println("-- Edge: "+e.toString());	
						break;
					} case 12: {
						gr.removeEdge(from,to);
						break;
					} case 13: {
						GraphEdge ce = new TaskEdge(from,to);
						gr.changeEdge(ce);
						break;
					} case 100: {
						gr.writeStd(System.out);
						break;
					} case 101: {
						gr.readStd(System.in);
						break;
					} case 102: {
						StDAG stinf = new StDAG();
						boolean stdag = gr.checkStDAG(stinf);
						System.out.println("-- StDAG: "+stdag+", Root: "+stinf.root+", Leaf: "+stinf.leaf);
						break;
					} case 103: {
						// The work is done on a clone, so the session graph is left unchanged.
						TaskGraph tg = (TaskGraph) gr.clone();
						tg.nTSG();
						System.out.println("-- NTSG:");
						System.out.println(tg.toString());
						tg.writeStd(System.out);
						System.out.println("-- End NTSG");
						break;
					} case 105: {
						TaskGraph tg = (TaskGraph) gr.clone();
						StDAG stInf = tg.stNormalize();
						System.out.println("-- StDAG:");
						System.out.println("-- Root: "+stInf.root+", Leaf: "+stInf.leaf);
						System.out.println(tg.toString());
						tg.writeStd(System.out);
						System.out.println("-- End StDAG");
						break;
					} case 110: {
						TaskGraph tg = (TaskGraph) gr.clone();
						System.out.println("-- New task graph:");
						System.out.println(tg.toString());
						tg.writeStd(System.out);
						System.out.println("-- End new task graph");
						break;
					} case 111: {
						TaskGraph tg = (TaskGraph) gr.clone();
						tg.minimalReduction();
						System.out.println("-- Minimal reduction task graph:");
						System.out.println(tg.toString());
						tg.writeStd(System.out);
						System.out.println("-- Minimal reduction task graph");
						break;
					} default: {
						System.out.println("-- INTERNAL OPTION ERROR");
						break;
					}
				}
			} catch (BadNodeIdException excp) {
				System.out.println("-- Exception BadNodeId: "+excp.getMessage());
			} catch (NoNodeIdException excp) {
				System.out.println("-- Exception NoNodeId: "+excp.getMessage());
			} catch (BadEdgeIdException excp) {
				System.out.println("-- Exception BadEdgeId: "+excp.getMessage());
			} catch (NoEdgeIdException excp) {
				System.out.println("-- Exception NoEdgeId: "+excp.getMessage());
			} catch (GraphStdSyntaxException excp) {
				System.out.println("-- Exception Syntax Error: "+excp.getMessage());
			} catch (NoStDagException excp) {
				System.out.println("-- Exception No StDAG: "+excp.getMessage());
			}
		}

	}

}
