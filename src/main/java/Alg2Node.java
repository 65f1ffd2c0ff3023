import java.util.Enumeration;
import java.util.Vector;

/**
 * <code>Alg2Node</code> is a <code>TaskNode</code> used by 
 * <code>Alg2Tree</code> class.
 *
 */
public class Alg2Node extends TaskNode{
    /**
     * All three markers are -1, so a real group id of -1 looks the same as NO_GROUP, and
     * getLastHandle returns the same -1 when there are no handles.
     */
    static int NO_GROUP = -1;// Used for std_DAG generation
    static int NO_HANDLE = -1;// Used for std_DAG generation
    static int DELAYED_NODE = -1;// Used for Minimal Reduction generation
    /**
     * trans is never set in a constructor, so a new node starts at 0, which is TRANS_NOT_CHECKED.
     */
    static int TRANS_NOT_CHECKED = 0; // No visited
    static int TRANS_FALSE = 1; // Visited, no transitive
    static int TRANS_TRUE = 2; // Visited, transitive.

    protected boolean dEdges = false;// Node with disconnected edges
    protected Vector preHandles; // Handles to disconnect predecessors edges
    protected Vector gDEdges; // Handles to disconnect successor edges
    protected boolean explorer = false; // Trasverse the Tree and remove Did
    protected int trans; // Used to generate the minimal reduction
    
    /**
     * Every constructor starts the node at level 0, with no group and no index. Only the last two
     * set a different level or group.
     */
    Alg2Node(){
	super();
	super.Level = 0;
	super.Group = NO_GROUP;
	super.Index = NO_INDEX;
    }
    Alg2Node(int id){
	super(id);	
	super.Level = 0;
	super.Group = NO_GROUP;
	super.Index = NO_INDEX;
    }
    Alg2Node(int id, float load){
	super(id,load);
	super.Level = 0;
	super.Group = NO_GROUP;
	super.Index = NO_INDEX;
    }
    /**
     * The load is passed as 0, so a node built from a level carries no load.
     */
    Alg2Node(int id, int level){
	super(id,0);
	super.Level = level;
	super.Group = NO_GROUP;
	super.Index = NO_INDEX;
    }
    Alg2Node(int id, int level, int group){
	super(id,0);
	super.Level = level;
	super.Group = group;
	super.Index = NO_INDEX;
    }
    /**
     * Only super.clone() is called. Nothing here makes copies of the preHandles or gDEdges
     * vectors.
     */
    public Object clone(){
	return super.clone();
    }
    public String toString(){
	return "([" + getId() + "], L" + Level + ", Handles:" + preHandles + ", dEdges:" + dEdges + ", gDEdges: " + gDEdges + ", Trans: " + trans + ", active: " + explorer + ")";
    }
    public boolean getDEdges(){
	return dEdges;
    }
    public void setDEdges(){
	dEdges = true;
    }
    public void clearDEdges(){
	dEdges = false;
    }
    /**
     * Add a Group where a disconnected edge exists.
     *
     * @param group Actual group
     */
    public void addGroupDEdges(int group){
	// The vector is created on the first add. Until then, and after clearGroupDEdges,
	// getGroupDEdges returns null rather than an empty array.
	if(gDEdges == null)
	    gDEdges = new Vector();
	gDEdges.addElement(new Integer(group));
	// Can have the same group few times
    }
    /**
     * It returns the Groups where a disconnected edge exists. If none 
     * exists then null is returned.
     *
     * @return Group array.
     */
    public int[] getGroupDEdges(){
	if(gDEdges == null)
	    return null;
	// The array keeps insertion order and any repeats. For example, adding 2, 5, 2 gives {2, 5,
	// 2}.
	int []result = new int[gDEdges.size()];
	int cont=0;
	Enumeration groups = gDEdges.elements();
	while(groups.hasMoreElements()){
	    int group = ((Integer) groups.nextElement()).intValue();
	    result[cont] = group;
	    cont++;
	}
	return result;
    }	
    
    public void clearGroupDEdges(){
	gDEdges = null;
    }
    /**
     * Add a disconnected Edge of predecessor the node.
     *
     * @param group Group of disconnected edge
     */
    public void addHandle(int group){
	if(preHandles == null)
	    preHandles = new Vector();
	preHandles.addElement(new Integer(group));
	// Can have the same group few times
    }   
    /**
     * It return the Edges Groups that left the node connected with its 
     * predecessor. If not exists any disconneted edge then null is returned.
     *
     * @return The group array to connect the predecessors.
     */
    public int[] getHandles(){
	if(preHandles == null)
	    return null;
	int []result = new int[preHandles.size()];
	int cont=0;
	Enumeration groups = preHandles.elements();
	while(groups.hasMoreElements()){
	    int group = ((Integer) groups.nextElement()).intValue();
	    result[cont] = group;
	    cont++;
	}
	return result;	
    }
    /**
     * It returns the last group number disconnected. If not exists any 
     * disconnected edge the <code>NO_HANDLE</code>.
     *
     * @return Group index
     */
    public int getLastHandle(){
	// The vector is created only together with its first element, and clearHandles sets it back to
	// null. So lastElement() never sees an empty vector.
	if(preHandles == null)
	    return NO_HANDLE;
	// This is the most recently added handle, not the largest group number.
	return ((Integer) preHandles.lastElement()).intValue();
    }
    /**
     * Clear the list of dissconnected predecessors edges.
     */
    public void clearHandles(){
	// Setting the field to null, instead of emptying the vector, makes getHandles return null and
	// getLastHandle return NO_HANDLE.
	preHandles = null;
    }
    /**
     * Set the transitive value.
     *
     * @param val Trans value
     */
    public void setTrans(int val){
	trans = val;
    }
    /**
     * Return the trans value.
     *
     * @return transitive value.
     */
    public int getTrans(){
	return trans;
    }
    /**
     * Set the node explorer active.
     */
    public void setActiveExplorer(){
	explorer=true;
    }
    /**
     * Set the node explorer inactive.
     */
    public void setNoActiveExplorer(){
	explorer=false;
    }
    /**
     * Return the explorer activation
     */
    public boolean getActiveExplorer(){
	return explorer;
    }

}
