import java.util.Vector;

/**
 * Auxiliary class that store all the preds and succs of a graph node
 */
public class NodeStore implements Cloneable {

    // *************************************************************
    // ATTRIBUTES
    // *************************************************************

    /** Graph Node for which the structure stores the preds and succs */
    private GraphNode Node;

    /** Predecesors to the node */
    private Vector Pred = new Vector();

    /** Succesors to the node */
    private Vector Succ = new Vector();


    // *************************************************************
    // PUBLIC METHODS
    // *************************************************************

    public Object clone() {
        try {
            NodeStore ns = (NodeStore) super.clone();
            ns.Pred = (Vector) Pred.clone();
            ns.Succ = (Vector) Succ.clone();
            // Node must be set before cloning. The copy gets its own node clone, while the id
            // lists need only shallow copies because Integer is immutable.
            ns.Node = (GraphNode) Node.clone();
            return ns;
        }
        catch(CloneNotSupportedException excp) {
            throw new InternalError("Error cloning NodeStore");
        }
    }


    public String toString () {
	// Node must be set here too, or this throws NullPointerException.
	return " (Ns" + Node.toString() + ":" +
	    Pred.toString() + ":" + Succ.toString()+ ")";
    }

    /**
     * Sets a graph node to the NodeStore structure
     *
     * @param node node to be kept
     */
    public void setNode(GraphNode node) {
        Node= node;
    }

    /**
     * Gets the graph node stored in the structure
     *
     */
    public GraphNode getNode() {
        return Node;
    }

    /**
     * Insert  a predecessor in the NodeStore
     *
     * @param pred predecessor to be kept
     */
    public void insertPred(int pred) {
        Integer key= new Integer(pred);
        // Each id is kept once, in the order first inserted; insertSucc does the same for Succ.
        if (!Pred.contains(key)) {
            Pred.addElement(key);
        }
    }

    /**
     * Insert  a successor in the NodeStore
     *
     * @param succ successor to be kept
     */
    public void insertSucc(int succ) {
        Integer key= new Integer(succ);
        if (!Succ.contains(key)) {
            Succ.addElement(key);
        }
    }

    /**
     * Remove  a predecessor to the node
     *
     * @param pred predecessor to be removed
     */
    public void removePred(int pred) {
        Integer key = new Integer(pred);
        // Removing an id that is not there does nothing.
        if (Pred.contains(key)) {
            Pred.removeElement(key);
        }
    }

    /**
     * Remove  a successor to the node
     *
     * @param succ successor to be removed
     */
    public void removeSucc(int succ) {
        Integer key = new Integer(succ);
        if (Succ.contains(key)) {
            Succ.removeElement(key);
        }
    }

    /**
     * Only the predecessor list is emptied; the node and the successors stay.
     */
    public void cleanPred() {
        Pred.removeAllElements();
    }

    public void cleanSucc() {
        Succ.removeAllElements();
    }

    /**
     * Checks if a node has a given predecessor
     * @param pred predecessor to check
     *
     * @return true if exists pred as a predecessor to the node
     */
    public boolean hasPred(int pred) {
        return (Pred.contains(new Integer(pred)));
    }

    /**
     * Checks if a node has a given successor
     * @param succ successor to check
     *
     * @return true if exists succ as a successor to the node
     */
    public boolean hasSucc(int succ) {
        return (Succ.contains(new Integer(succ)));
    }

    /**
     * Gets the number of predecessors
     */
    public int getPredNum() {
        return Pred.size();
    }


    /**
     * Gets the number of successors
     */
    public int getSuccNum() {
        return Succ.size();
    }

    /**
     * Gets all the predecessors of a node stored in the structure
     */
    public Integer[] getPredsArray() {
        // Returns a new array, so changing it does not alter the stored predecessors.
        Integer[] preds = new Integer[Pred.size()];
        Pred.copyInto(preds);
        return preds;
    }

    /**
     * Gets all the successors of a node stored in the structure
     */
    public Integer[] getSuccsArray() {
        Integer[] succs = new Integer[Succ.size()];
        Succ.copyInto(succs);
        return succs;
    }
}
