/*
  This interface defines all the operations needed for a general class to
  be inserted into a graph structure. This intents an abstraction for the
  operations needed to built a general directed graph.
 */
 
public interface GraphEdge {
	/**
	 * Set a string representation of the invoking GraphEdge object.
	 *
   @return The String representation of the invoking GraphEdge object.
	 */             
  public abstract String toString();
  
	/**
	 * Determine if the invoking GraphEdge object is equal to a given GraphEdge object.
	 *
	 * @param e The given GraphEdge to compare.
	 * @return True if the invoking GraphEdge object has the same from ans to nodes as
   the given GraphEdge object.
	 */           
  public abstract boolean equals(GraphEdge e);
  

	/**
	 * set the from and to identifications of an edge.
	 *
     @param from The expected origin node identification.
   @param to The expected destination node identification.
   @return void
	 */             
  public void setIds (int from, int to);	
  
	/**
	 * set the from identification of an edge.
	 *
     @param from The expected origin node identification.
   @return void
	 */               
  public void setFromId (int from);

	/**
	 * set the to identification of an edge.
	 *
   @param to The expected destination node identification.
   @return void
	 */             
  public void setToId (int to);

	/**
	 * get the from identification of an edge.
	 *
   @return int The expected origin node identification.
	 */                 
  public int getFromId();

	/**
	 * get the to identification of an edge.
	 *
   @return int The expected destination node identification.
	 */                 
  public int getToId();
  
	/**
	 * Returns a string key to insert into the Graph hashtable. This way we avoid lots
   of mistakes in the maintenance of the code of maintenance of the hashtable.
	 *
	 * @return The string used as key to save the invoking GraphEdge object
	 */           
  public abstract String getKey();

	/**
	 * get the from identification key of an edge.
	 *
   @return The expected origin node key to search into the Graph hashtable.
	 */                 
  public String getFromKey();

	/**
	 * get the to identification key of an edge.
	 *
   @return The expected destination node key to search into the Graph hashtable.
	 */                 
  public String getToKey();
	/**
	 * Returns a clone of the invoking GraphEdge object.
	 *
	 * @return A new object exactly the same as the invoking GraphEdge object.
	 */           
  public abstract Object clone();
  
}
