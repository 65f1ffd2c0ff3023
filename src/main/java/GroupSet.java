import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StreamTokenizer;
import java.io.StringBufferInputStream;
import java.util.Enumeration;
import java.util.Vector;

/**
 * Linked List of sets of Ids.
 * 
 * To allow to store Ids (integers) in a cyclic manner. (levels)
 */
public class GroupSet implements Cloneable {

    /**
     * Ids Lists, in one linked list (Level is the position at the link list).
     *
     * It contains objects of type `Vector'.
     */
    protected Vector groups = new Vector();

    /** Number of groups on the set. */
    protected int numGroups; // NumGroups


    GroupSet() {
    }

    /**
     * The copy gets its own outer list and its own copy of each group's vector, so adding to a
     * group in one set leaves the other alone.
     */
    public Object clone()  {
	GroupSet gs = new GroupSet();
	gs.groups = (Vector)groups.clone();
	for (int i=0; i< groups.size(); i++)
	    if (groups.elementAt(i) != null)
		gs.groups.setElementAt(((Vector)groups.elementAt(i)).clone(), i);
	gs.numGroups = numGroups;
	return gs;
    }

    /**
     * Empty slots are skipped, so group numbers in the output can jump, e.g. "GroupSet[ 0( 2) 3( 5
     * 7)]".
     */
    public String toString () {
	String st = new String("GroupSet[");
	for (int i=0; i< groups.size(); i++ ) {
	    Vector v = (Vector) groups.elementAt(i);
	    if (v != null) {
		st = st + " " + i + "(";
		for (int j=0; j< v.size(); j++) {
		    Integer value = (Integer) v.elementAt(j);
		    st = st + " " + value.intValue();
		}
		st = st + ")";
	    }
	}
	st = st + "]";
	return st;
    }

    public int getNumGroups() {
	return numGroups;
    }

    /**
     * Counts empty slots too, so after add(5, 3) on an empty set this is 3 while getNumGroups is
     * 1; it is -1 when nothing was ever added.
     */
    public int getMaxGroupId() {
	return groups.size() - 1;
    }

    /**
     * Check if this group set has a particular group
     *
     * @param level
     *            the id of the group to check
     */
    public boolean hasGroup(int level) {
	// Levels past the end read as absent instead of throwing; a negative level still throws from
	// elementAt.
	if (level >= groups.size()) {
	    return false;
	}
	return null != groups.elementAt(level);
    }

    public int groupCard(int group) {
	// There is no bound check here, so a group past the end throws rather than returning 0.
	Vector lev = (Vector)groups.elementAt(group);
	if (lev == null) return 0;
	return lev.size();
    }

    /**
     * Returns the ids that belongs to a determinate group (level).
     *
     * @param   level   Group (level) for which the list of ids will be get
     *
     * @return  The ids that belongs to the group
     */
    public int[] getGroup(int level) {
	Vector lev;
	if (level >= groups.size()) {
	    lev = null;
	}
	else {
	    lev = (Vector) groups.elementAt(level);
	}
	if (lev == null) {
	    return null;
	}
	// Returns a fresh array in insertion order, duplicates included, so the caller may change it
	// freely.
	int list[]= new int[lev.size()];
	int i=0;
	for (Enumeration elements= lev.elements();
	     elements.hasMoreElements(); ) {
	    Object elem= elements.nextElement();
	    list[i]= ((Integer) elem).intValue();
	    i++;
	}
	return list;
    }

    /**
     * Extracts the last ids group, deleting that group
     * of the levels link list
     *
     * @return  The ids that belongs to the group. The empty group ids is
     *          not valid, for getting the next
     */
    public int[] getLastGroup() {
	if (groups.size()==0) {
	    return null;
	}
	if (numGroups==0) {
	    return null;
	}
	int lev[]= null;
	// Trailing empty slots are dropped on the way, so the list shrinks by the empty tail plus the
	// group returned.
	while (lev== null) {
	    lev= getGroup(groups.size()-1);
	    groups.removeElementAt(groups.size()-1);
	}
	// numGroups drops by one since exactly one non-empty group was taken out.
	numGroups--;
	return lev;
    }

     /**
     * Extracts the first ids group, deleting that group
     * of the levels link list
     *
     * @return  The ids that belongs to the group. The empty group ids is
     *          not valid, for getting the next
     */
    public int[] getFirstGroup() {
	if (groups.size()==0) {
	    return null;
	}
	if (numGroups==0) {
	    return null;
	}
	int lev[]= null;
	// Same as getLastGroup but from the front; removing slot 0 shifts every later group down one
	// level, so all remaining level numbers change.
	while (lev== null) {
	    lev= getGroup(0);
	    groups.removeElementAt(0);
	}
	numGroups--;
	return lev;
    }

    /**
     * Adds an id into a group with an identifier
     *
     * @param   id      The id of the element
     * @param   level   The group identifier associated of the level
     *                  to which the id will be introduced
     */
    public  void add(int id, int level) {
	Vector lev;
	// setSize pads with nulls: add(7, 3) on an empty set leaves slots 0 to 2 empty and puts 7 in
	// slot 3.
	if (level  >= groups.size()) {
	    lev = null;
	    groups.setSize(level+1);
	} else {
	    lev= (Vector) groups.elementAt(level);
	}
	// numGroups counts only slots that go from empty to filled here; adding the same id twice
	// stores it twice.
	if (lev == null) {
	    numGroups++;
	    lev= new Vector();
	    groups.setElementAt(lev, level);
	}
	lev.addElement(new Integer(id));
    }

    /**
     * Removes a group from the Structure. All ids that belongs to that
     * group are lost.
     *
     * @param   id      group identifier of the group of ids which is in to be
     *                  removed
     */
    public void removeGroup(int id) {
	if (groups.elementAt(id) != null) numGroups--;
	groups.setElementAt(null, id);
    }

    /**
     * Merge the first group into the second, deleting the first
     *
     * @param   id1     identifier from the first group
     * @param   id2     identifier from the second group
     */
    public void mergeGroups(int id1, int id2) {
	if (id1 == id2) { return ; }
	// An absent source leaves everything unchanged; a destination past the end is first grown with
	// empty slots.
	if (id1 >= groups.size()) { return ; }
	if (id2 >= groups.size()) {
	    groups.setSize(id2+1);
	}
	Vector levOrig= (Vector) groups.elementAt(id1);
	Vector levDest= (Vector) groups.elementAt(id2);
	if (levOrig == null) { return ; }
	// An empty destination just takes over the source vector, with no copying.
	if (levDest == null) {
	    groups.setElementAt(null, id1);
	    groups.setElementAt(levOrig, id2);
	    return;
	}
	// Source ids are appended after the destination's own, keeping both orders.
	for (Enumeration elements= levOrig.elements();
	     elements.hasMoreElements(); ) {
	    Object elem= elements.nextElement();
	    levDest.addElement(elem);
	}
	groups.setElementAt(null, id1);
	groups.setElementAt(levDest, id2);
	// Two groups became one.
	numGroups--;
    }

    /*
     * Test:
     * -----
     * 1-
     *  nl
     *  0
     *  add 0 2
     *  0
     *  add 0 1
     *  0
     *  add 1 3
     *  0
     *  add 1 1
     *  4 2
     *  gl 1
     *  ll
     *  fl
     *
     */
    public static void main(String args[])
	throws java.io.IOException {
	DataInputStream input= new DataInputStream (System.in);
	GroupSet    gs = new GroupSet();
	int           com = 0;
	int id = 0;
	int level = 0;

	while (true) {
	    System.out.println(gs.toString());
	    String command= input.readLine();
	    if (command==null) return;
	    InputStream in= new StringBufferInputStream(command);
	    StreamTokenizer st= new StreamTokenizer(in);
	    // Each input line is one command: a keyword, then numbers as the code below requires.
	    if (st.nextToken() != StreamTokenizer.TT_WORD) {
		System.out.println("-- Unknown Keyword");
		continue;
	    }
	    if (st.sval.equals("add")) com= 10;
	    else if (st.sval.equals("gl")) com= 6;
	    else if (st.sval.equals("nl")) com= 0;
	    else if (st.sval.equals("ml")) com= 1;
	    else if (st.sval.equals("ll")) com= 2;
	    else if (st.sval.equals("fl")) com= 3;
	    else {
		System.out.println("-- Unknown Keyword");
		continue;
	    }

	    // Codes of 5 or more take numbers: 5 to 9 take one id, and 10 ("add id level") takes two.
	    // The lower codes take none.
	    if ((com >= 5) ) {
		if (com < 10) {
		    if (st.nextToken() != StreamTokenizer.TT_NUMBER) {
			System.out.println("-- Group command expect a number id");
			continue;
		    }
		    id= (int) st.nval;
		} else {
		    if (st.nextToken() != StreamTokenizer.TT_NUMBER) {
			System.out.println("-- Join command expect two numbers");
			continue;
		    }
		    id= (int) st.nval;
		    if (st.nextToken() != StreamTokenizer.TT_NUMBER) {
			System.out.println("-- Join command expect two numbers");
			continue;
		    }
		    level= (int) st.nval;
		}
	    }
	    switch(com) {
	    case 0: {
		System.out.println("-- NumGroups "+gs.getNumGroups());
		break;
	    }
	    case 1: {
		System.out.println("-- MaxGroups "+gs.getMaxGroupId());
		break;
	    }
	    case 2: {
		int[] lev= gs.getLastGroup();
		if (lev== null) {
		    System.out.println("-- No level");
		    break;
		}
		System.out.print("-- (");
		for (int i= 0; i<lev.length; i++) {
		    System.out.print(" "+lev[i]);
		}
		System.out.println(")");
		break;
	    }
	    case 3: {
		int[] lev= gs.getFirstGroup();
		if (lev== null) {
		    System.out.println("-- No level");
		    break;
		}
		System.out.print("-- (");
		for (int i= 0; i<lev.length; i++) {
		    System.out.print(" "+lev[i]);
		}
		System.out.println(")");
		break;
	    }
	    case 6: {
		int[] lev= gs.getGroup(id);
		if (lev== null) {
		    System.out.println("-- No level");
		    break;
		}
		System.out.print("-- "+id+"(");
		for (int i= 0; i<lev.length; i++) {
		    System.out.print(" "+lev[i]);
		}
		System.out.println(")");
		break;
	    }
	    case 10: {
		gs.add(id, level);
		break;
	    }
	    } // switch
	} // while
    }

}
