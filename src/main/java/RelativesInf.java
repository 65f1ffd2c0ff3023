/*
 * A plain holder for two GroupSets, a Vector and an EdgesGroupSet, whose toString prints each on
 * its own labelled line.
 */
import java.util.Vector;

public class RelativesInf {
   public GroupSet upNodes;
   public GroupSet downNodes;
   public Vector upDEdges;
   public EdgesGroupSet downDEdges;

    public String toString () {
	String st = new String();
	st = st + "RelativesInf:\n" +
	    "-- UPNODES:    " + upNodes + "\n" +
	    "-- DOWNNODES:  " + downNodes + "\n" +
	    "-- UPDEDGES:   " + upDEdges + "\n" +
	    "-- DOWNDEDGES: " + downDEdges;
	return st;
    }
}
