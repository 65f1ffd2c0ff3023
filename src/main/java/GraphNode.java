/*
  This interface defines all the operations needed for a general class to
  be inserted into a graph structure. This intents an abstraction for the
  operations needed to built a general directed graph.
 */
 
public interface GraphNode {
	/**
	 * Set a string representation of the invoking GraphNode object.
	 *
   @return The String representation of the invoking GraphNode object.
	 */             
  public abstract String toString();

	/**
	 * Determine if the invoking GraphNode object is equal to a given GraphNode object.
	 *
	 * @param n The given GraphNode to compare.
	 * @return True if the invoking GraphNode object has the same node identification
   as the given GraphNode object.
	 */           
  public abstract boolean equals(GraphNode n);

	/**
	 * Set the node identification of the invoking GraphNode object.
	 *
     @param id The given node identification to set as new
   @return void
	 */             
  public void setId (int id);
  
	/**
	 * Return the node identification of the invoking GraphNode object.
	 *
   @return The node identification of the invoking GraphNode object.
	 */                 
  public int getId();

	/**
	 * Returns a string key to insert into the Graph hashtable. This way we avoid lots
   of mistakes in the maintenance of the code of maintenance of the hashtable.
	 *
	 * @return The string used as key to save the invoking GraphNode object
	 */           
  public abstract String getKey();
 
	/**
	 * Returns a clone of the invoking GraphNode object.
	 *
	 * @return A new object exactly the same as the invoking GraphNode object.
	 */           
  public abstract Object clone();
  
}
