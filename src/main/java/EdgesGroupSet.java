import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StreamTokenizer;
import java.io.StringBufferInputStream;
import java.util.Enumeration;
import java.util.Vector;

/**
 * Class to handle the EdgesGroup generated using a traditional GroupSet
 * class
 */
public class EdgesGroupSet extends GroupSet 
                               implements Cloneable{

    
    /**
     * groups is indexed by level and may hold null holes. numGroups counts only the levels that
     * are not null.
     */
    EdgesGroupSet(){
        
        super();        
    }    
    public Object clone(){
        EdgesGroupSet gs = new EdgesGroupSet();
        // Each level vector is copied too, so adding to a level in the copy leaves the original alone.
        gs.groups = (Vector) groups.clone();
        for (int i=0; i<groups.size(); i++)
            if (groups.elementAt(i) != null)
                gs.groups.setElementAt(((Vector) groups.elementAt(i)).clone(), i);
        gs.numGroups = numGroups;
        return gs;
    }
    public String toString(){
        String st = new String("EdgesGroupSet[");
        Vector v;
        IntPair value;
        // Null levels are skipped. Each printed group shows its level index before its pairs.
        for(int i=0; i<groups.size(); i++){
            v = (Vector) groups.elementAt(i);
            if (v != null) {
                st = st + " " + i;
                for(int j=0; j<v.size(); j++){
                    value = (IntPair) v.elementAt(j);
                    st = st + " " + value;
                }
            }
        }
        st = st + "]";
        return st;
    }
    /** 
     * Get an array with the elements of a group by going down the list.
     * The elements order can be modified.
     *
     * @param level level of the list.
     * @return An array with the EdgesGroup.
     */
    public IntPair[] getEdgesGroup(int level){
	Vector lev;

	// A level past the end and an empty hole both give null. A negative level makes elementAt
	// throw.
	if (level >= groups.size()) lev = null;
	else lev = (Vector) groups.elementAt(level);
	if (lev == null)
	    return null;
	IntPair[] list = new IntPair[lev.size()];
	int i=0;
	Enumeration elements = lev.elements();
	while(elements.hasMoreElements()) {
	    Object elem = elements.nextElement();
	    list[i] = (IntPair) elem;
	    i++;
	}
	return list;
    }
    /** 
     * Get an array with the elements of the uppest group and then 
     * eliminate this group. The elements order can be modified.
     *
     * @return An array with the EdgesGroup.
     */
    public IntPair[] getLastEdgesGroup(){
	if(groups.size() == 0)
	    return null;
	// Both checks are needed. groups can have a size above zero while holding only nulls, and the
	// loop below would never end on such a vector.
	if(numGroups == 0)
	    return null;
	IntPair[] lev = null;
	// Null holes at the top are dropped on the way down. For example, [A, null, null] removes both
	// nulls and returns A. The loop relies on numGroups > 0, meaning a level that is not null
	// still exists.
	while(lev == null){
	    lev = getEdgesGroup(groups.size()-1);
	    groups.removeElementAt(groups.size()-1);
	}
	// One Group less
	numGroups--;
	return lev;
    }
    /** 
     * Get an array with the elements of the downest group and then 
     * eliminate this group. The elements order can be modified.
     *
     * @return An array with the EdgesGroup.
     */
    public IntPair[] getFirstEdgesGroup(){
	if(groups.size() == 0)
	    return null;
	if(numGroups == 0)
	    return null;
	IntPair[] lev = null;
	while(lev == null){
	    lev = getEdgesGroup(0);
	    // Removing index 0 moves every higher level down by one, so the level numbers of the
	    // remaining groups change.
	    groups.removeElementAt(0);
	}
	// One Group less
	numGroups--;
	return lev;
    }
   /**
    * Add ID to a group level.
    *
    * @param id IntPair to join.
    * @param level List level.
    */
   public void add(IntPair id, int level){
       Vector lev;
       
       // setSize pads with nulls. For example, with size 2, adding at level 5 gives size 6 with
       // levels 2 to 4 null.
       if (level >= groups.size()) {
           lev = null;
           // Space for the new group
           groups.setSize(level+1);
       }
       else lev = (Vector) groups.elementAt(level);
       // numGroups grows only when a level is first filled. More pairs added to the same level do
       // not count again.
       if (lev == null) {
           // New Group
           numGroups++;
           lev = new Vector();
           groups.setElementAt(lev, level);
       }
       // Repeats are not checked, so the same pair can appear twice in one level.
       lev.addElement(id);
   }

    
    public static void main(String[] argv) throws IOException{
	
	DataInputStream input = new DataInputStream(System.in);
	EdgesGroupSet gs = new EdgesGroupSet();
	int com;
	int id1=0;
	int id2=0;
	int level=0;
	while(true){
	    System.out.println(gs.toString());
	    String command = input.readLine();
	    InputStream in;
	    StreamTokenizer st;
	    IntPair[] lev;
	    if (command == null) break;
	    in = new StringBufferInputStream(command);
	    st = new StreamTokenizer(in);
	    if(st.nextToken() != StreamTokenizer.TT_WORD){
		System.out.println("-- Unknown Keyword");
		continue;
	    }
	    if(st.sval.equals("add")) com = 10;
	    else if(st.sval.equals("merge")) com = 9;
	    else if(st.sval.equals("gl")) com = 6;
	    else if(st.sval.equals("nl")) com = 0;
	    else if(st.sval.equals("ml")) com = 1;
	    else if(st.sval.equals("ll")) com = 2;
	    else if(st.sval.equals("fl")) com = 3;
	    else{
		System.out.println("-- Unknown Keyword");
		continue;
	    }
	    // Every code below 8 needs one number, even nl, ml, ll and fl, which do not use it.
	    if(com < 8){
		if(st.nextToken() !=  StreamTokenizer.TT_NUMBER){
		    System.out.println("-- Group command expect numbers id1 " +
				       "id2");
		    continue;
		}
		level = (int) st.nval;
	    } else if(com < 10) {
		if(st.nextToken() !=  StreamTokenizer.TT_NUMBER){
		    System.out.println("-- Join command expect " +
				       "two numbers");
		    continue;
		}
		id1 = (int) st.nval;
		if(st.nextToken() !=  StreamTokenizer.TT_NUMBER){
		    System.out.println("-- Join command expect " +
				       "two numbers");
		    continue;
		}
		id2 = (int) st.nval;
	    } else {
		if(st.nextToken() !=  StreamTokenizer.TT_NUMBER){
		    System.out.println("-- Join command expect " +
				       "two numbers");
		    continue;
		}
		id1 = (int) st.nval;
		if(st.nextToken() !=  StreamTokenizer.TT_NUMBER){
		    System.out.println("-- Join command expect " +
				       "two numbers");
		    continue;
		}
		id2 = (int) st.nval;
		if(st.nextToken() !=  StreamTokenizer.TT_NUMBER){
		    System.out.println("-- Join command expect " +
				       "two numbers");
		    continue;
		}
		level = (int) st.nval;
	    }
	    switch(com){
	    case 0: 
		System.out.println("-- NumGroups " + gs.getNumGroups());
		break;
	    case 1: 
		System.out.println("-- MaxGroups " + gs.getMaxGroupId());
		break;
	    case 2: 
		lev = gs.getLastEdgesGroup();
		if (lev == null) System.out.println("-- No level");
		else {
		    System.out.print("-- (");
		    for(int i=0; i<lev.length; i++)
			System.out.print(" " + lev[i]);
		    System.out.println(")");
		}
		break;
	    case 3: 
		lev = gs.getFirstEdgesGroup();
		if (lev == null) System.out.println("-- No level");
		else {
		    System.out.print("-- (");
		    for(int i=0; i<lev.length; i++)
			System.out.print(" " + lev[i]);
		    System.out.println(")");
		}
		break;
	    case 6:
		lev = gs.getEdgesGroup(level);
		if (lev == null) System.out.println("-- No level");
		else {
		    System.out.print("-- " + level + "(");
		    for(int i=0; i<lev.length; i++)
			System.out.print(" " + lev[i]);
		    System.out.println(")");
		}
		break;
	    case 9:
		gs.mergeGroups(id1, id2);
		break;
	    case 10:
		gs.add(new IntPair(id1, id2), level);
		break;
	    }
	}
    }
}
