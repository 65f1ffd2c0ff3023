import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StreamTokenizer;
import java.io.StringBufferInputStream;

/**
 * <code>Alg2Tree</code> Class used by Algorithm 2. The main objetive is to
 * generate a STD_DAG from a Task Tree. What means to generate the Node 
 * index and disconnect the extra Edges.
 *
 */
public class Alg2Tree extends TaskGraph{
    /**
     * Every accessor below casts to Alg2Node, so any node put into this graph by other means must
     * also be an Alg2Node. The root starts at level 0. Inserting the first node into a new graph
     * is treated as unable to fail, so a failure becomes an Error.
     */
    Alg2Tree(int root){
	try{
	    Alg2Node newNode = new Alg2Node(root,0);
	    super.insertNode(newNode);	    
	} catch (BadNodeIdException excp){
	    throw new Error("Alg2Tree Constructor: Imposible state");
	}
    }
    /**
     * Return the parent of the node
     */
    public int getParent(int node) throws NoNodeIdException{
	// Only the first predecessor is read, which relies on tree nodes having a single parent. The
	// root has no parent to return.
	Integer [] preds = super.getPreds(node);
	// Tree node have only one parent
	return preds[0].intValue();
    }
    /**
     * Return the level of the node
     */
    public int getLevel(int id) throws NoNodeIdException{
	Alg2Node node = (Alg2Node) super.getNode(id);
	return node.getLevel();
    }
    /**
     * Insert a node that does not exixsts and do not have successors. I.e. it 
     * must be a Leaf. The level is the parent depth plus 1.
     */
    public void insertLeaf(int parent, int leaf) throws NoNodeIdException, 
	BadNodeIdException, BadEdgeIdException{
	// The leaf must be new and the parent must exist. This is checked before getLevel, so a
	// missing parent is reported as BadNodeIdException, not NoNodeIdException.
	if(super.hasNode(leaf) || (!super.hasNode(parent)))
	    throw new BadNodeIdException("insertLeaf: " + leaf + 
					 " with parent: " + parent);
	// The leaf sits one level below its parent. For example, a parent at level 2 gives a leaf at
	// level 3.
	int level = getLevel(parent);    
	Alg2Node newNode = new Alg2Node(leaf,level+1);
	// The node is inserted before the edge that refers to it.
	super.insertNode(newNode);
	TaskEdge newEdge = new TaskEdge(parent,leaf);
	super.insertEdge(newEdge);
    }
    /**
     * Remove the leaf node.
     *
     */
    public void removeLeaf(int id) throws BadNodeIdException, NoNodeIdException{
	// Only a node with no successors may be removed, so the tree is taken apart from the leaves
	// upward.
	if(super.getSuccNum(id) != 0)
	    throw new BadNodeIdException("Alg2Tree: Eliminating no leaf node: " 
					 + id);
			     
	super.removeNode(id);
    }
    /**
     * Set the <code>dEdges</code> flag in the actual Node id.
     */
    public void markDEdges(int id) throws NoNodeIdException{
	Alg2Node node = (Alg2Node) super.getNode(id);
	node.setDEdges();
    }
    /**
     * Get the <code>dEdges</code> flag from the actual Node id. This flag
     * indicate if the parent edge must be disconnected.
     */
    public boolean getDEdges(int id) throws NoNodeIdException{
	Alg2Node node = (Alg2Node) super.getNode(id);
	return node.getDEdges();
    }
    /**
     * Add a group into the <code>dEdges</code> array. This array are the 
     * edges groups to be disconnected.
     */
    public void addGroupDEdges(int id, int group) throws NoNodeIdException{
	Alg2Node node = (Alg2Node) super.getNode(id);
	node.addGroupDEdges(group);
    }
    /**
     * Return the <code>dEdges</code> array. This array are the 
     * edges groups to be disconnected.
     */
    public int[] getGroupDEdges(int id) throws NoNodeIdException{
	Alg2Node node = (Alg2Node) super.getNode(id);
	return node.getGroupDEdges();
    }
    /**
     * Remove the <code>dEdges</code> array. This is made after the nodes
     * are disconeected.
     */
    public void clearGroupDEdges(int id) throws NoNodeIdException{
	Alg2Node node = (Alg2Node) super.getNode(id);
	node.clearGroupDEdges();
    }
    /**
     * Set the group of a node
     */
    public void markGroup(int id, int group) throws NoNodeIdException{
	Alg2Node node = (Alg2Node) super.getNode(id);
	node.setGroup(group);
    }
    /**
     * Get the group of a node
     */
    public int getGroup(int id) throws NoNodeIdException{
	Alg2Node node = (Alg2Node) super.getNode(id);
	return node.getGroup();
    }
    /**
     * Add a group to the <code>preHandles</code> array. This array has
     * the group disconnected edges into a node and that may be added when 
     * going down the Tree. This array has the disconnected edge with the
     * parent of a node.
     */
    public void addHandle(int id, int group) throws NoNodeIdException{
	Alg2Node node = (Alg2Node) super.getNode(id);
	node.addHandle(group);
    }
    /**
     * Return the handle array. See <code>addHandle</code> method.
     */
    public int[] getHandles(int id) throws NoNodeIdException{
	Alg2Node node = (Alg2Node) super.getNode(id);
	return node.getHandles();
    }
    /**
     * Return the last group to go up in the gorup level.
     */
    public int getLastHandle(int id) throws NoNodeIdException{
	// Returns NO_HANDLE (-1) when the node holds no handles.
	Alg2Node node = (Alg2Node)super.getNode(id);
	return node.getLastHandle();
    }
    /**
     * Remove the handle array. See <code>addHandle</code> and 
     * <code>getHandles</code> method description.
     */
    public void clearHandles(int id) throws NoNodeIdException{
	Alg2Node node = (Alg2Node)super.getNode(id);
	node.clearHandles();
    }
    /**
     * Set the trans value of the nodes return from a transitive DFS
     * traversal.
     */
    public void setTrans(int id, int flag) throws NoNodeIdException{
	Alg2Node node = (Alg2Node)super.getNode(id);
	node.setTrans(flag);
    }
    /**
     * Return the trans value of the nodes return from a transitive DFS
     * traversal.
     */
    public int getTrans(int id) throws NoNodeIdException{
	Alg2Node node = (Alg2Node)super.getNode(id);
	return node.getTrans();
    }
    /**
     * Set the explorer activation
     */
    public void setActiveExplorer(int id) throws NoNodeIdException{
	Alg2Node node = (Alg2Node)super.getNode(id);
	node.setActiveExplorer();
    }
    /**
     * Unset the explorer activation
     */
    public void setNoActiveExplorer(int id) throws NoNodeIdException{
	Alg2Node node = (Alg2Node)super.getNode(id);
	node.setNoActiveExplorer();
    }
    /**
     * Return the explorer activation
     */
    public boolean getActiveExplorer(int id) throws NoNodeIdException{
	Alg2Node node = (Alg2Node)super.getNode(id);
	return node.getActiveExplorer();
    }

    
    /** 
     *  Test program
     */
    public static void main(String [] args) throws IOException{
	// This is an interactive driver. Each line of standard input is one command, and the graph is
	// printed before each prompt.
	Alg2Tree gr = new Alg2Tree(0);
	int com = 0;
	DataInputStream input = new DataInputStream(System.in);
	int from = 0;
	int to = 0;
	int id = 0;
	while(true){
	    InputStream in;
	    StreamTokenizer st;
	    Integer [] pred;
	    Integer [] succ;
	    Alg2Tree tg;
	    boolean stdag;
	    
	    System.out.println(gr.toString());
	    String command = input.readLine();
	    // End of input ends the loop.
	    if (command == null) break;
	    in = new StringBufferInputStream(command);
	    st = new StreamTokenizer(in);
	    if(st.nextToken() != StreamTokenizer.TT_WORD){
		System.out.println("-- Unknown Keyword");
		continue;
	    }
	    if(st.sval.equals("an")) com = 1;
	    else if(st.sval.equals("rn")) com = 2;
	    else if(st.sval.equals("dn")) com = 3;
	    else if(st.sval.equals("cn")) com = 4;
	    else if(st.sval.equals("Pred")) com = 5;
	    else if(st.sval.equals("Succ")) com = 6;
	    else if(st.sval.equals("reduce")) com = 7;
	    else if(st.sval.equals("ae")) com = 10;
	    else if(st.sval.equals("re")) com = 11;
	    else if(st.sval.equals("de")) com = 12;
	    else if(st.sval.equals("ce")) com = 13;
	    else if(st.sval.equals("leaf")) com = 14;
	    else if(st.sval.equals("print")) com = 100;
	    else if(st.sval.equals("read")) com = 101;
	    else if(st.sval.equals("check")) com = 102;
	    else if(st.sval.equals("trans")) com = 103;
	    else if(st.sval.equals("clone")) com = 110;
	    else if(st.sval.equals("minimal")) com = 111;
	    else{
		System.out.println("-- Unknown Keyword");
		continue;
	    }

	    // The command code picks how many numbers to read. Below 10 is a node command with one id,
	    // 10 to 19 is an edge command with two ids, and 100 and above take no number.
	    if(com < 10) {
		if(st.nextToken() !=  StreamTokenizer.TT_NUMBER){
		    System.out.println("-- Node command expect a number id");
		    continue;
		}
		// nval is a double, so the cast drops any fraction. For example, 3.7 becomes 3.
		id = (int) st.nval;
	    } else if(com < 20) {
		if(st.nextToken() !=  StreamTokenizer.TT_NUMBER){
		    System.out.println("-- Edge command expect two numbers");
		    continue;
		}
		from = (int) st.nval;
		if(st.nextToken() !=  StreamTokenizer.TT_NUMBER){
		    System.out.println("-- Edge command expect two numbers");
		    continue;
		}
		to = (int) st.nval;
	    }
	    
	    try {
		switch (com){
		case 1:
		    Alg2Node ni = new Alg2Node(id);
		    gr.insertNode(ni);
		    break;
		case 2:
		    Alg2Node n = (Alg2Node) gr.getNode(id);
		    System.out.println("-- Node: " + n.toString());
		    break;
		case 3:
		    gr.removeNode(id);
		    break;
		case 4:
		    Alg2Node cn = new Alg2Node(id);
		    gr.changeNode(cn);
		    break;
		case 5:
		    pred = gr.getPreds(id);
		    System.out.print("-- Preds(" + id + "): ");
		    for(int i=0; i<pred.length; ++i)
			System.out.print(pred[i] + " ");
		    System.out.println();
		    break;
		case 6:
		    succ = gr.getSuccs(id);
		    System.out.print("-- Succs(" + id + "): ");
		    for(int i=0; i<succ.length; ++i)
			System.out.print(succ[i] + " ");
		    System.out.println();
		    break;
		case 7:
		    gr.reduce(id);
		    break;
		case 10:
		    TaskEdge ei = new TaskEdge(from, to);
		    gr.insertEdge(ei);
		    break;
		case 11:
		    TaskEdge e = (TaskEdge) gr.getEdge(from, to);
		    System.out.println("-- Edge: " + e.toString());
		    break;
		case 12:
		    gr.removeEdge(from, to);
		    break;
		case 13:
		    TaskEdge ce = new TaskEdge(from, to);
		    gr.changeEdge(ce);
		    break;
		case 14:
		    gr.insertLeaf(from, to);
		    break;
		case 100:
		    gr.writeStd(System.out);
		    break;
		case 101:
		    gr.readStd(System.in);
		    break;
		// There is no break here, so check also prints the NTSG output of case 103.
		case 102:
		    StDAG stinf = new StDAG();
		    stdag = gr.checkStDAG(stinf);
		    System.out.println("-- StDAG: " + stdag + ", Root: " +
				       stinf.root + ", Leaf: " + stinf.leaf);
		    // falls through to the NTSG output
		case 103:
		    // The work is done on a clone, so gr itself is left unchanged by nTSG.
		    tg = (Alg2Tree) gr.clone();
		    tg.nTSG();
		    System.out.println("-- NTSG:");
		    System.out.println(tg.toString());
		    tg.writeStd(System.out);
		    System.out.println("-- End NTSG");
		    break;
		case 110:
		    /*You can change gr by another variable */
		    tg = (Alg2Tree) gr.clone();
		    System.out.println("-- New task graph:");
		    System.out.println(tg.toString());
		    tg.writeStd(System.out);
		    System.out.println("-- End new task graph");
		    break;
		case 111:
		    /*You can change gr by another variable */
		    tg = (Alg2Tree) gr.clone();
		    tg.minimalReduction();
		    System.out.println("-- Minimal reduction task graph:");
		    System.out.println(tg.toString());
		    tg.writeStd(System.out);
		    System.out.println("-- Minimal reduction task graph");
		    break;
		default:
		    System.out.println("-- INTERNAL OPTION ERROR");
		}    
	    } catch(BadNodeIdException excp){
		System.out.println("-- Exception BadNodeId: " + 
				   excp.getMessage());
	    } catch(NoNodeIdException excp){
		System.out.println("-- Exception NoNodeId: " + 
				   excp.getMessage());
	    } catch(BadEdgeIdException excp){
		System.out.println("-- Exception BadEdgeId: " + 
				   excp.getMessage());
	    } catch(NoEdgeIdException excp){
		System.out.println("-- Exception NoEdgeId: " + 
				   excp.getMessage());
	    } catch(GraphStdSyntaxException excp){
		System.out.println("-- Exception Syntax Error: " + 
				   excp.getMessage());
	    } catch(NoStDagException excp){
		System.out.println("-- Exception No StDAG: " + 
				   excp.getMessage());
	    }
	}
    }
}
