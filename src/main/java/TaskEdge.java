import java.util.Vector;

/**
 *	Object representing the properties of a <code>TGE</code>. It
 *	extends the <code>GE</code> class adding fields for storing the initial nodes
 *	(in the original graph) of the collapsed nodes to which is connected (<code>LE</code>)
 *  and sums up the loads of the integrated subclusters to which is connected (<code>Load</code>),
 *	and redefines the <code>clone()</code>, <code>toString()</code>,
 *	<code>setIds(int, int)</code> and <code>setFromId(int)</code> methods.<br>
 */
public class TaskEdge extends GEdge
{
  /** <code>LE</code> keeps, in an internal <code>Vector</code>, an <code>Integer</code>
      for each node that failed as to be collapsed
      in the current edge. Those nodes are the original set of edges that have been
      rerouted to current edge destination. At the beginning this is set with a copy of
      a single fromId value.<br> */
  private Vector LE = new Vector();
  /** <code>Load</code> holds present edge load. This is the sum of all the loads of
      external nodes rerouted through this edge or natural load of the edge. At the beginning
      this is set to zero.<br> */
  private double Load = 0.0f;

  /** Creates a new instance of <code>TaskEdge</code>.<br> */
  TaskEdge()
  {
    super();
  }

  /** Creates a new instance of <code>TaskEdge</code> as a linker
      between the specified <code>from</code> and <code>to</code>
      vertices.<br>
      @param from         - Identifier of the edge <i>from</i> point.<br>
      @param to           - Identifier of the edge <i>to</i> point.<br>
  */
  TaskEdge(int from, int to)
  {
    super(from, to);
    // LE starts with just the from node. The no-argument constructor leaves it empty.
    LE.addElement(new Integer(from));
  }

  /** Creates a new instance of <code>TaskEdge</code> as a linker
      between the specified <code>from</code> and <code>to</code>
      vertices with an associated load activation.<br>
      @param from         - Identifier of the edge <i>from</i> point.<br>
      @param to           - Identifier of the edge <i>to</i> point.<br>
      @param l            - Load associated to this edge.<br>
  */
  TaskEdge(int from, int to, double l)
  {
    super(from, to);
    // Same start for LE as the two-argument constructor, with the given load in place of 0.0.
    LE.addElement(new Integer(from));
    Load = l;
  }

  /** Changes current edge identifiers and sets the <code>from</code> identifier
      to the <code>LE</code> vector. The previous vector contents are discarded.<br>
      @param from         - Identifier of the new <i>from</i> node.<br>
      @param to           - Identifier of the new <i>to</i> node.<br>
  */
  public void setIds(int from, int to)
  {
    super.setIds(from, to);
    // Any list of collapsed nodes is discarded, and LE again holds only the new from node.
    LE.removeAllElements();
    LE.addElement(new Integer(from));
  }

  /** Changes current edge <i>from</i> identifier while
      updating <code>LE</code>.<br>
      @param from         - New identifier associated to the <i>from</i> node.<br>
  */
  public void setFromId(int from)
  {
    super.setFromId(from);
    // As in setIds, the earlier LE contents are lost.
    LE.removeAllElements();
    LE.addElement(new Integer(from));
  }

  /** Return a copy of the edge made by the superclass <code>clone</code>,
      with its own copy of <code>LE</code>.<br>
      @return An <code>Object</code> that is an <code>TaskEdge</code>.<br>
  */
  public Object clone()
  {
    // LE is copied, so reduce on a cloned graph leaves the original edge labels alone.
    TaskEdge te = (TaskEdge) super.clone();
    te.LE = (Vector) LE.clone();
    return (te);
  }

  /** Returns a <code>String</code> representation of the <code>TGE</code>.<br>
      @return A <code>String</code> representation of this object.<br>
  */
  public String toString()
  {
    // Example: new TaskEdge(3,5) prints "[3,5:[3],0.0]".
    return ("[" + getFromId() +
             "," + getToId() +
             ":" + LE +
             "," + Load + "]");
  }

  /** Set a new vector <code>LE</code>. If <code>LE</code> must be
      a clone of some vector, then vector <i>v</i> must be a clone.<br>
      @param v            - <code>Vector</code> in which next leaf
                            edges are kept. If this <code>Vector</code>
                            can change, it must be cloned before assignment.<br>
  */
  public void setLE(Vector v)
  {
    // Stores the reference itself, so later changes to v show up in this edge.
    LE = v;
  }

  /** Fetch <code>LE</code> for current edge.<br>
      @return The <code>Vector</code> <code>LE</code> where next leaf edges
              are kept.<br>
  */
  public Vector getLE()
  {
    // Returns the live vector, not a copy. Changes made through it change this edge.
    return (LE);
  }

  /** Get the current attached load.<br>
      @return Current active load for this edge.<br>
  */
  public double getLoad()
  {
    return (Load);
  }

  /** Set a new load value.<br>
      @param l              - New load value.<br>
  */
  public void setLoad(double l)
  {
    Load = l;
  }
}
