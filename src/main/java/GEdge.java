/** 
 * Class that implement the Edges of the Graear Data Structures for the 
 * Task mapping Problem
 */
public class GEdge implements GraphEdge, Cloneable{
    private int From;
    private int To;

    GEdge(){
	From = 0;
	To = 0;
    }
    GEdge(int from, int to){
	From = from;
	To = to;
    }
    public Object clone(){
	try{
	    // Object.clone is enough here because the only state is two int endpoint ids.
	    GEdge ge = (GEdge) super.clone();
	    return ge;
	}catch(CloneNotSupportedException excp){
	    // This catch cannot be reached, since the class implements Cloneable.
	    throw new InternalError(excp.toString());
	}	
    }
    public void setIds(int from, int to){
	From = from;
	To = to;
    }
    public void setFromId(int from){
	From = from;
    }
    public void setToId(int to){
	To = to;
    }
    public int getFromId(){
	return From;
    }
    public int getToId(){
	return To;
    }
    /**
     * Direction matters: the edge [1,2] does not equal [2,1].
     */
    public boolean equals(GraphEdge ge){
	return ((From == ge.getFromId()) && (To == ge.getToId()));
    }
    public String toString(){
	return "[" + From + "," + To + "]";
    }
    /**
     * Each ordered pair gets its own key; for example, the edge from 3 to 7 gives "3,7".
     */
    public String getKey () {
	return From + "," + To;
    }
    public String getFromKey () {
	return Integer.toString(From);
    }
    public String getToKey () {
	return Integer.toString(To);
    }
}
