/*
 * Tracks a partition of the elements 0 to n-1 that starts with each element alone and only ever
 * joins groups. Each group is keyed by one of its members: set maps an element to that key, and
 * elems holds the members under the key, with a null entry for any key whose group was joined
 * away. finalIndex holds the id reported for the group, which joinGroupsMin can make differ from
 * the key. Joining moves every member of one group into another and relabels each one, so lookups
 * take a single array access.
 */
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StreamTokenizer;
import java.io.StringBufferInputStream;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.Vector;

/**
 * Creates n disjunct sets from a possition 0
 * to a given n.
 * Different sets can be merge into the new one.
 * Given one element should be possible to get its current set.
 * Given a set should be possible to get its elements.
 */
public class JoiningGroups implements Cloneable {

    /**
     * finalIndex[groupId]= the id i which contains all elements of groupid
     */
    protected int[] finalIndex;

    /**
     * set[elementId]= id of the group in which actually the element is.
     */
    protected int[] set;

    /**
     * elems[setId] = the elements belonging to the set setId
     */
    protected Vector[] elems;


    JoiningGroups(int n) {
        finalIndex= new int[n];
        set= new int[n];
        elems= new Vector[n];
        for (int i=0; i<n; i++ ) {
            finalIndex[i]= i;
            set[i]= i;
	    elems[i]= new Vector(1);
            elems[i].insertElementAt(new Integer(i), 0);
        }
    }

    public Object clone() {
	// Built with n of 0 and then given fresh arrays sized from this object, so the copy shares no
	// array or vector with it.
	JoiningGroups gs = new JoiningGroups(0);
	gs.finalIndex = new int[finalIndex.length];
	gs.set = new int[set.length];
	gs.elems = new Vector[elems.length];
	for (int i=0;i<set.length;i++ ) {
	    gs.finalIndex[i] = finalIndex[i];
	    gs.set[i] = set[i];
	    // joined groups leave a null entry
	    gs.elems[i] = elems[i] == null ? null : (Vector)elems[i].clone();
	}
	return gs;
    }

    public String toString () {
	String st = new String("Groups[");

	int i=0;
	for (i=0; i< set.length-1; i++ ) {
	    st = st + set[i] + ",";
	}
	// Needs at least one element, because the last entry is read outside the loop.
	st = st + set[set.length-1] + "]\n" +
	    "-- Fin[";

	for (i=0; i< set.length-1; i++ ) {
	    st = st + finalIndex[i] + ",";
	}
	st = st + finalIndex[set.length-1] + "]\n";

	for (i=0; i< set.length; i++ ) {
	    if (elems[i] != null) {
		st = st + ", " + i + "-(";
		int[] list= getElements(i);
		for (int j=0; j < list.length; j++ ) {
		    st = st + " " + list[j];
		}
		st = st + ")";
	    }
	}
	return st;
    }

    public int getNumberElements() {
	return set.length;
    }

    public int getEffId(int g) {
	// Goes through the group key, so every member of a group gives the same result.
	return finalIndex[set[g]];
    }

    public int getGroupSize(int g) {
	int effG= set[g];
	if (elems[effG]==null) { return 0; }
	return elems[effG].size();
    }

    public void joinGroups(int g1, int g2) {
	int id1= set[g1];
	int id2= set[g2];
	if (id1==id2) { return ; }
	set[id1]= set[id2];
	// Every moved element, including the key id1, is relabelled to id2, so set stays consistent
	// for all members. For n of 3, joinGroups(1, 2) leaves set as [0,2,2] and elems[2] as [2,1].
	for (Enumeration elems1= elems[id1].elements();
	     elems1.hasMoreElements(); ) {
	    Object elem= elems1.nextElement();
	    elems[id2].addElement(elem);
	    set[((Integer) elem).intValue()]= id2;
	}
	elems[id1]= null;
    }

    public void joinGroupsMin(int g1, int g2) {
	int id1= set[g1];
	int id2= set[g2];
	if (id1==id2) { return ; }
	// Set before the swap, so the joined group always reports the id that g2's group had,
	// whichever list survives.
	finalIndex[id1]= finalIndex[id2];
	// The smaller group is the one moved, so fewer elements are relabelled; passing keys to
	// joinGroups works because the set entry of a key is the key itself.
	boolean inv= elems[id1].size()>elems[id2].size();
	if (inv) {
	    int temp= id1;id1= id2;id2=temp;
	}
        joinGroups(id1, id2);
    }


    public int[] getElements(int g) {
	int id= set[g];
	// Returns a new array in the order the elements joined, with the key first.
	int list[]= new int[elems[id].size()];
	int i=0;
	for (Enumeration elems1= elems[id].elements();
	     elems1.hasMoreElements(); ) {
	    Object elem= elems1.nextElement();
	    list[i]= ((Integer) elem).intValue();
	    i++;
	}
	return list;
    }
    /*
     * Test:
     * -----
     * 1- getId 1
     * EffId(1)=1
     * 2- getElems 1
     * Elements(1)=[1]
     * 3- join 1 2
     * 4- getId 1
     * EffId(1)= 2
     * 5- getElems 2
     * Elements(2)=[1,2]
     * 6- join 2 1
     * 7- getId 1
     * EffId(1)= 2
     * 8- getElems 2
     *  Elements(2)= [1,2]
     */

    public static void main(String args[])
	throws java.io.IOException {
	DataInputStream input= new DataInputStream (System.in);
	// The number of elements comes from the first program argument.
	JoiningGroups    gs = new JoiningGroups(Integer.parseInt(args[0]));
	char           com = 0;
	int id = 0;
	int g1 = 0;
	int g2 = 0;

	while (true) {
	    System.out.println(gs.toString());
	    String command= input.readLine();
	    if (command==null) return;
	    InputStream in= new StringBufferInputStream(command);
	    StreamTokenizer st= new StreamTokenizer(in);
	    if (st.nextToken() != StreamTokenizer.TT_WORD) {
		System.out.println("-- Unknown Keyword");
		continue;
	    }
	    if (st.sval.equals("join")) com= 10;
	    else if (st.sval.equals("jmin")) com= 11;
	    else if (st.sval.equals("getId")) com= 1;
	    else if (st.sval.equals("getElems")) com= 2;
	    else {
		System.out.println("-- Unknown Keyword");
		continue;
	    }

	    // getId and getElems read one number; join and jmin read two.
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
		g1= (int) st.nval;
		if (st.nextToken() != StreamTokenizer.TT_NUMBER) {
		    System.out.println("-- Join command expect two numbers");
		    continue;
		}
		g2= (int) st.nval;
	    }
	    switch(com) {
	    case 1: {
		System.out.println("EffId("+id+")"+" = "+gs.getEffId(id));
		break;
	    }
	    case 2: {
		System.out.println("Elements("+id+")"+" = "+Arrays.toString(gs.getElements(id)));
		break;
	    }
	    case 10: {
		gs.joinGroups(g1, g2);
		break;
	    }
	    case 11: {
		gs.joinGroupsMin(g1, g2);
		break;
	    }

	    } // switch
	} // while
    }

}
