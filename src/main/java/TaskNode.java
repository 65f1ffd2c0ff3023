/**
 *	Object representing the properties of a <code>Task</code> <code>Node</code>:<code>Id</code>, <code>Load</code>, <code>Annotations</code>,
 *  acum <code>Load</code>.</br>
 *  It is a <code>Node</code> with some properties:<br>
 *	<code>Load</code>: hold the updated load for the event represented by this <code>Node</code>.<br>
 *  <code>Annotations</code>: represent the set of <code>Nodes</code> that are or are connected to this <code>TN</code>.<br>
 */
public class TaskNode extends GNode
{
  /** <code>NO_GROUP</code> is a constant used to state that the node has not been
      asigned to any group.<br> */
  static int NO_GROUP = -1;
  /** <code>NO_INDEX</code> is a constant used to state that the node is not indexed.<br> */
  static int NO_INDEX = -1;

  /** <code>Load</code> represents node load to be executed.<br> */
  protected double Load;
  /** <code>acumLoad</code> is auxiliary storage to hold the number of recurrences
      of this node union with that of its direct descendants.<br> */
  protected double acumLoad;
  /** <code>Level</code> is used to store the weight of every node ordered according
      to the rules specified for the task graph.<br> */
  protected int Level;
  /** <code>Annotations</code> is an <code>IntegerSet</code> in which are annotated
      all identifiers of the ancestors of this node.<br> */
  protected IntegerSet Annotations = new IntegerSet();
  /** <code>Visits</code> will be used to keep the number of times the node is visited in
      different lists. It is used to detect orphan nodes.<br> */
  protected int Visits = 0;
  /** <code>Index</code> will hold the standard order number when obtained it.<br> */
  protected int Index = NO_INDEX;
  /** <code>Group</code> contains group number for the group assigned to this node.<br> */
  protected int Group = NO_GROUP;
  /** <code>nullNode</code> remembers whether the depicted program event is simulated by empty code in order to allow branches inside or not. It is used in branch structure identification and also it is used at load balancing to reassign the fake load of this null node (load was needed all over the code belonging to the branch to ensure that all involved clusterlettes went on the branch). This is, the first event of the branches will keep this information.<br> */
  protected boolean nullNode = false;

  /** Processor to which this node is assigned.<br> */
  protected int proc;
  /** Indicates the order in which this node is scheduled in the assigned processor.<br> */
  protected int procOrder;
  /** Lead to remember the size of the node output message. Used in communication cost calculations (this size is multiplied by startup time&bandwidth).<br> */
  protected int outSize;

  /** Creates a new instance of <code>TaskNode</code>.<br> */
  TaskNode()
  {
    // The 0.0f literal widens to 0.0. acumLoad keeps its default of 0.0.
    Load = 0.0f;
    Level=0;
  }

  /** Creates a new instance of <code>TaskNode</code> using a
      unique identifier provided by the caller.<br>
      @param id           - Identifier for the new <code>Node</code>.<br>
  */
  TaskNode(int id)
  {
    // Group and Index start as NO_GROUP and NO_INDEX (-1). proc, procOrder and outSize stay 0
    // until they are set.
    super(id);
    Load = 0.0f;
    Level=0;
  }

  /** Creates a new instance of <code>TaskNode</code> using a
      unique identifier and a related <code>Load</code> provided by the caller.<br>
      @param id           - Identifier for the new <code>TaskNode</code>.<br>
      @param load         - Load to asign to this node.<br>
  */
  TaskNode(int id, double load)
  {
    super(id);
    Load = load;
    Level=0;
  }

  /** Creates a new instance of <code>TaskNode</code> using a
      unique identifier, related <code>Level</code> provided by the caller
      and no <code>Load</code>.<br>
      @param id           - Identifier for the new <code>Node</code>.<br>
      @param level        - Level to asign to this node.<br>
  */
  TaskNode(int id, int level)
  {
    // Overloads matter: new TaskNode(5, 3) picks this constructor, giving level 3 and load 0.0.
    // Pass 3.0 to get the load constructor instead, as the sync node does with 0.0.
    super(id);
    Load = 0.0f;
    Level=level;
  }

  /** Return a copy of the node made by the superclass <code>clone</code>,
      with its own copy of <code>Annotations</code>.<br>
      @return An object of class <code>TaskNode</code>.<br>
  */
  public Object clone()
  {
    // Annotations is copied, so changing the clone's annotations leaves this node's alone.
    TaskNode tn = (TaskNode) super.clone();
    tn.Annotations = (IntegerSet) Annotations.clone();
    return (tn);
  }

  /** Returns a <code>String</code> representation of the <code>TaskNode</code>.<br>
      @return A <code>String</code> representation of this object.<br>
  */
  public String toString()
  {
    // Example: id 4, load 2.0, acumLoad 0.0, level 1, and unset group and index give "(4/2.0+0.0,
    // L1, G-1, Indx-1)".
    return ("(" + getId() +
	    "/" + Load + "+" + acumLoad + ", L" + Level +
	    ", G" + Group +
	     ", Indx" + Index +
            ")");
  }

  /** Set a new load value for this <code>TaskNode</code>.<br>
      @param load         - Associated load to this <code>TaskNode</code>.<br>
  */
  public void setLoad(double load)
  {
    Load = load;
  }

  /** Get current associated load with this <code>TaskNode</code>.<br>
      @return <code>Load</code> associated with this <code>TaskNode</code>.<br>
  */
  public double getLoad()
  {
    return (Load);
  }

  /**Set a new acumulated load value for this <code>TaskNode</code>.<br>
     @param load        - Associated load to this <code>TaskNode</code>.<br>
  */
  public void setAcumLoad( double load )
  {
    acumLoad = load;
  }

  /** Get current associated acumulated load with this <code>TaskNode</code>.<br>
      @return <code>acumLoad</code>.<br>
  */
  public double getAcumLoad()
  {
    return ( acumLoad );
  }

  /** Set a new level value for this <code>TaskNode</code>.<br>
      @param level        - Associated level to this <code>TaskNode</code>.<br>
  */
  public void setLevel(int level)
  {
    Level = level;
  }

  /** Get current associated level with this <code>TaskNode</code>.<br>
      @return Level associated with this <code>TaskNode</code>.<br>
  */
  public int getLevel()
  {
    return (Level);
  }

  /** Get related information about original ancestors to this node.<br>
      @return A reference to this initial <code>Node</code> annotations.<br>
  */
  public IntegerSet getAnnotations()
  {
    // Returns the live set rather than a copy. The transitivity checks read it directly, and any
    // change through it alters this node.
    return(Annotations);
  }

  /** Set new information about the relatives of this actual <code>Node</code>.<br>
      @param ann          - Original relatives.<br>
  */
  public void setAnnotations(IntegerSet ann)
  {
    // Keeps the given reference. If two nodes are given the same set they share it, and
    // mixAnnotations on one changes both.
    Annotations = ann;
  }

  /** Set to empty Annotations.<br> */
  public void clearAnnotations()
  {
    // Replaces the set rather than emptying it, so references obtained earlier keep their old
    // contents.
    Annotations = new IntegerSet();
  }

  /** Mix <code>ann</code> annotations with current <code>Annotations</code>.<br>
      @param ann          - <code>IntegerSet</code> storing new relatives <code>Annotations</code>.<br>
  */
  public void mixAnnotations(IntegerSet ann)
  {
    // Unions into the current set in place, which also affects anyone holding the same reference.
    Annotations.union(ann);
  }

  /** Add a new relative to the <code>Annotations</code>.<br>
      @param newValue     - New relative.<br>
  */
  public void addAnnotation(int newValue)
  {
    // Inserts into the live set, with the same sharing as mixAnnotations.
    Annotations.insertElem(newValue);
  }

  /** Increments the node number of visits in one unit.<br> */
  public void visit()
  {
    // Visits only grows here. clearVisits is the only reset.
    Visits++;
  }

  /** Resets the number of visits of this node.<br> */
  public void clearVisits()
  {
    Visits = 0;
  }

  /** Informs about the current number of visits for this node.<br>
      @return Number of visits to this node since last clearing.<br>
  */
  public int getVisits()
  {
    return (Visits);
  }

  /** Set the index number of this node.<br>
      @param ind     - Node index.<br>
  */
  public void setIndex(int ind)
  {
    // Index stays NO_INDEX until this is called.
    Index = ind;
  }

  /** Get the index number of this node.<br>
      @return <code>Index</code> - Node index.<br>
  */
  public int getIndex()
  {
    return (Index);
  }

  /** Set the group number this node belongs to.<br>
      @param group     - Node group.<br>
  */
  public void setGroup(int group)
  {
    // Group stays NO_GROUP until this is called.
    Group = group;
  }

  /** Get the group number this node belongs to.<br>
      @return <code>Group</code> - Group number.<br>
  */
  public int getGroup()
  {
    return (Group);
  }

  /** Assign a true value to <code>nullNode</code>.<br>
  */
  public void setNullNode(){ nullNode = true; }

  /** Return state of <code>nullNode</code>.<br>
      @return state
  */
  public boolean getNullNode() { return nullNode; }

  /** Assign a new processor identifier to <code>proc</code>.<br>
      @param p
  */
  public void setProc( int p ){ proc = p; }

  /** Retrieve the processor identifier to which node has been assigned.<br>
      @return assigned processor identifier.<br>
  */
  public int getProc(){ return proc; }

  /** Assign a size to outgoing message associated with this node.<br>
  */
  public void setOutSize( int size ){ outSize = size; }

  /** Retrieve outgoing message size.<br>
      @return node output message size ,bytes.<br>
  */
  public int getOutSize(){ return outSize; }

  /** Set order in which node has been scheduled in its processor.<br>
  */
  public void setProcOrder( int order ){ procOrder = order; }

  /** Retrieve order in which node has been scheduled in its processor.<br>
      @return node order.<br>
  */
  public int getProcOrder(){ return procOrder; }

}
