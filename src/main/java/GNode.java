/** 
 * Class that implement the Nodes of the Graear Data Structures for the 
 * Task mapping Problem
 */
public class GNode implements GraphNode, Cloneable{
    private int Id;

    GNode(){
	Id = 0;
    }
    GNode(int id){
	Id = id;
    }
    public Object clone(){
	try{
	    GNode node = (GNode) super.clone();
	    return node;
	}catch(CloneNotSupportedException excp){
	    throw new InternalError(excp.toString());
	}	
    }
    public String toString(){
	return "(" + Id + ")";
    }
    /**
     * This overloads equals(Object) rather than overriding it, so collections that call
     * equals(Object) still compare by identity.
     */
    public boolean equals(GraphNode gn){
	return (gn.getId() == Id);
    }
    public void setId(int id){
	Id = id;
    }
    public int getId(){
	return Id;
    }
    /**
     * The key is the id in decimal. For example, id 42 gives "42".
     */
    public String getKey () {
	return Integer.toString(Id);
    }
}
