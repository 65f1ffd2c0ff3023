import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StreamTokenizer;
import java.io.StringBufferInputStream;
import java.util.Enumeration;
import java.util.Hashtable;

/*
  This class implements a general, simply structured, version of a directed graph.
  For a general directed graph (Digraph) we mean a set of nodes and a set of 
  edges where edges define a relationship between two nodes of the whole set
  of nodes.
  
  Bidirected edges are considered when we define the flag used on the class
  constructor. In this case every edge suggests two directed edges one beetwen
  the two nodes in the same sense as the bidirected edge and the second one
  beetwen the two nodes in the opposite sense.

  We implement the class as a struture of two nested Hastables. One Hashtable
  (called nodes) for storing nodes, with node id's as key to access every field.
  Each field (called NodeStore) implements the real node (a GraphNode) and stores
  the list of predecessors and successors of this particular node. The second
  Hashtable (called edges) for storing edges, which are accessed by a 
  combination (composite key) of two node id's. The order of the node id's in 
  this combination depends on the flag of the constructor, therefore when the
  graph is bidirected the order of the node id's are so that the lowest id's are 
  first. By doing so all the operations of the class treats bidirected edges as 
  pairs of directed edges, consequently in the operation for receiving information
  we must theat all bidirected edge pairs as a unique bidirected edge. For instance
  getNumEdges() returns the number of bidirected edges, instead of the number of
  directed edges as one could expect.
 */

public class Graph implements Cloneable {

  //Instance conditions flags
  public final static boolean DIGRAPH = true;
  public final static boolean GRAPH = false;
  public final static boolean CHECK_DUPLICATES = true;
  public final static boolean DO_NOT_CHECK_DUPLICATES = false;

  //Data structure that stores the whole graph
  protected Hashtable nodes;
  protected Hashtable edges;
  /**
   * These defaults apply to every constructor that takes no flag, so such graphs are directed and
   * check for duplicates.
   */
  protected boolean digraph = DIGRAPH;
  /**
   * No constructor here assigns this, so insertNode and insertEdge reject duplicates unless a
   * subclass clears it.
   */
  protected boolean check = CHECK_DUPLICATES;
  
  public Graph() {
    nodes = new Hashtable();
    edges = new Hashtable();
  }

  //Constructor of a empty graph
  public Graph(boolean digraph) {
    nodes = new Hashtable();
    edges = new Hashtable();
    this.digraph = digraph;
  }

  //Constructor with sizes instead of defaults
  //graph constructor, nnodes expected node number
  public Graph (int nnodes) {
    nodes = new Hashtable (nnodes);
    // The edge table is sized at twice the node count: 50 nodes give a capacity of 100.
    edges = new Hashtable (nnodes*2);
  }
  
  //directed graph constructor
  public Graph (boolean digraph, int nnodes) {
    nodes = new Hashtable (nnodes);
    edges = new Hashtable (nnodes*2);
    this.digraph = digraph;
  }

  //graph constructor
  public Graph (int nnodes, int nedges) {
    nodes = new Hashtable (nnodes);
    edges = new Hashtable (nedges);
  }
 
  //directed graph constructor
  public Graph(boolean digraph, int nnodes, int nedges) {
    nodes = new Hashtable (nnodes);
    edges = new Hashtable (nedges);
    this.digraph = digraph;
  }
  
  //graph constructor, nnodes expected node number, and edge density
  public Graph(int nnodes, float edgeDensity) {
    nodes = new Hashtable (nnodes);
    // Capacity is nnodes squared times density: 100 nodes at 0.05 give 500. The square is computed
    // in int, so above 46340 nodes it wraps, and a negative capacity makes Hashtable throw
    // IllegalArgumentException.
    edges = new Hashtable((int) (nnodes*nnodes*edgeDensity));
  }

  //directed graph constructor
  public Graph(boolean digraph, int nnodes, float edgeDensity) {
    nodes = new Hashtable (nnodes);
    edges = new Hashtable((int) (nnodes*nnodes*edgeDensity));
    this.digraph = digraph;
  }

  //Operations for Maintenance of Nodes
	//Devotated to the insert operation
	/**
	 * Insert a node into the Graph.
	 *
	 * @param node The expected element.
	 * @exception BadNodeIdException Insert a node with id < 0 or insert a node
	 * with an existing node id. 
   * @return void
	 */
  public void insertNode(GraphNode node) throws BadNodeIdException {
    // Negative ids are rejected before the duplicate test, even when checking is off.
    if (node.getId() < 0)
      throw new BadNodeIdException("Non natural (>=0) Id requested");
    if (check)
      if (nodes.containsKey(node.getKey()))
        throw new BadNodeIdException("Repeat Id: "+node.getId());
    
    NodeStore ns = new NodeStore();
    ns.setNode (node);
    // With checking off, an existing id has its old store, with its predecessor and successor
    // lists, replaced by this one.
    nodes.put (node.getKey(), ns);
  }

	//Devotated to the retrieve operation
	/**
	 * Retrieve a node from the Graph.
	 *
	 * @param id The expected node identification.
	 * @exception NoNodeIdException Retrieve a node with id which does not exists.
   * @return The node with the input id
	 */
  public GraphNode getNode(int id) throws NoNodeIdException {
    // The GNode is built only for its key. Lookups by id work only if every stored node's getKey
    // matches GNode's key for the same id.
    GNode n = new GNode(id);
    
    if (!nodes.containsKey(n.getKey()))
      throw new NoNodeIdException("No Node Id: "+id);
      
    NodeStore ns = (NodeStore) nodes.get(n.getKey());
    return ns.getNode();
  }
  
	//Devotated to the change operation
	/**
	 * Change a node from the Graph.
	 *
	 * @param node The expected element.
	 * @exception NoNodeIdException Change a node with id which does not exists.
   * @return void
	 */
  public void changeNode(GraphNode node) throws NoNodeIdException {    
    if (!nodes.containsKey (node.getKey()))
      throw new NoNodeIdException ("No Node Id: "+node.getId());
    
    NodeStore ns = (NodeStore) nodes.get (node.getKey());
    // Only the node object is swapped. The store keeps its predecessor and successor lists.
    ns.setNode(node);
  }
 
	//Devotated to the delete operation
	/**
	 * Delete a node from the Graph.
	 *
	 * @param id The expected node identification.
	 * @exception NoNodeIdException Delete a node with id which does not exists.
   * @return void
	 */
  public void removeNode(int id) throws NoNodeIdException {
    GNode n = new GNode(id);
    
    if (!nodes.containsKey(n.getKey()))
      throw new NoNodeIdException("No Node Id: "+id);
      
    NodeStore ns = (NodeStore) nodes.get(n.getKey());
    
    // Edges go first because removeEdge fetches both end stores from the table, which would fail
    // once this node is gone.
    try {
      Integer[] preds = ns.getPredsArray();
      for (int i=0; i<preds.length; i++)
        removeEdge (preds[i], id);
        
      // Successors are read after the predecessor loop, so a self-loop already removed there is
      // not removed a second time.
      Integer[] succs = ns.getSuccsArray();
      for (int i=0; i<succs.length; i++)
        removeEdge (id, succs[i]);
    } catch (NoEdgeIdException excp) {
      // The lists and the edge table change together, so a failure here means they disagree. It is
      // raised as the unchecked GraphError.
      throw new GraphError ("Graph Internal Error: Egde does not exists deleting node: " + id);
    } catch (BadEdgeIdException excp) {
      throw new GraphError ("Graph Internal Error: Bad Egde identification deleting node: " + id);
    }
    
    nodes.remove(n.getKey());
  }
  
  
  //Operations for maintenance of Edges
	//Devotated to the insert operation
	/**
	 * Insert a edge into the Graph.
	 *
	 * @param edge The expected element.
   * @return void
   @exception BadEdgeIdException The edge requested has a node id < 0, or the
   edge already exists.
   @exception NoNodeIdException Insert a edge with a non existing node id
	 */  
  public void insertEdge(GraphEdge edge) throws BadEdgeIdException, NoNodeIdException {
    int from = edge.getFromId();
    int to = edge.getToId();
    if ((from<0) || (to<0))
      throw new BadEdgeIdException ("Invalid Id: "+edge.toString());
    
    //Depending on the condition of the graph the arc versus edge flag modifies the structure
    if (!digraph) { //bidirectional edges. Ids must be ordered: from[to
      // In an undirected graph both orders map to one key, so (5,2) is stored as (2,5). setIds
      // rewrites the caller's edge object.
      int from2 = (from <= to)? from: to;
      int to2 = (from <= to)? to: from;
      from = from2;
      to = to2;
      edge.setIds(from,to);
    }

    // Node keys are read after normalizing, since they come from the edge's ids.
    if ((!nodes.containsKey(edge.getFromKey())) || (!nodes.containsKey(edge.getToKey())))
      throw new NoNodeIdException ("Node does not exist in edge: "+edge.toString());
    if (check)
      if (edges.containsKey(edge.getKey()))
        throw new BadEdgeIdException ("Duplicate edge: "+edge.toString());
    
    NodeStore sFrom = (NodeStore) nodes.get (edge.getFromKey());
    NodeStore sTo = (NodeStore) nodes.get (edge.getToKey());
    
    // The successor goes on the lower id and the predecessor on the higher. In an undirected graph
    // preds therefore hold lower neighbours and succs higher ones, and a self-loop lands in both.
    sFrom.insertSucc(to);
    sTo.insertPred(from);
    
    // Without duplicate checking, an existing key is overwritten here while the lists above were
    // still updated.
    edges.put (edge.getKey(), edge);
  }

	//Devotated to the change operation
	/**
	 * Change a edge into the Graph.
	 *
	 * @param edge The expected element.
   * @return void
   @exception BadEdgeIdException The edge requested has a node id < 0.
   @exception NoEdgeIdException Change a edge which does not exist
	 */  
  public void changeEdge (GraphEdge edge) throws BadEdgeIdException, NoEdgeIdException {
    // The endpoints must match an existing edge, so the lists need no change and only the stored
    // edge object is replaced.
    int from = edge.getFromId();
    int to = edge.getToId();
    if ((from<0) || (to<0))
      throw new BadEdgeIdException ("Invalid Id: "+edge.toString());
                
    if (!digraph) { //bidirectional edges. Ids must be ordered: from[to
      int from2 = (from <= to)? from: to;
      int to2 = (from <= to)? to: from;
      from = from2;
      to = to2;
      edge.setIds(from,to);
    }

    // Node existence is not checked, because removeNode deletes a node's edges before the node
    // itself.
    if (!edges.containsKey (edge.getKey()))
      throw new NoEdgeIdException ("Edge does not exists: "+edge.toString());
    
    edges.put (edge.getKey(), edge);
  }

	//Devotated to the retrieval operation
	/**
	 * Retrieve a edge from the Graph.
	 *
	 * @param from The expected origin node identification.
   @param to The expected destination node identification.
   @exception NoEdgeIdException Retrieve a edge which does not exist.
   @exception BadEdgeIdException Retrieve a edge with bad node ids (i.e. < 0). 
   @return The found edge
	 */    
  public GraphEdge getEdge (int from, int to) throws BadEdgeIdException, NoEdgeIdException {
    // This is built before the id check so the error message can print it.
    GEdge NormEdge = new GEdge (from, to);

    if ((from<0) || (to<0))
      throw new BadEdgeIdException ("Invalid Id: "+NormEdge.toString());
        
    if (!digraph) { //bidirectional edges. Ids must be ordered: from[to
      int from2 = (from <= to)? from: to;
      int to2 = (from <= to)? to: from;
      from = from2;
      to = to2;
      NormEdge.setIds(from,to);
    }

    if (!edges.containsKey(NormEdge.getKey()))
      throw new NoEdgeIdException ("Edge does not exists: "+NormEdge.toString());
    
    return (GraphEdge) edges.get (NormEdge.getKey());
  }

	//Devotated to the delete operation
	/**
	 * Delete a edge from the Graph.
	 *
	 * @param from The expected origin node identification.
   @param to The expected destination node identification.
   @exception NoEdgeIdException Delete a edge which does not exist.
   @exception BadEdgeIdException Delete a edge with bad node ids (i.e. < 0). 
   @return void
	 */      
  public void removeEdge(int from, int to) throws BadEdgeIdException, NoEdgeIdException {
    GEdge NormEdge = new GEdge (from, to);

    if (from<0 || to<0)
      throw new BadEdgeIdException ("Invalid Id: "+NormEdge.toString());
        
    if (!digraph) { //bidirectional edges. Ids must be ordered: from[to
      int from2 = (from <= to)? from: to;
      int to2 = (from <= to)? to: from;
      from = from2;
      to = to2;
      NormEdge.setIds(from,to);
    }
    
    if (!edges.containsKey(NormEdge.getKey()))
      throw new NoEdgeIdException ("Edge does not exists: "+NormEdge.toString());
    
    NodeStore sFrom = (NodeStore) nodes.get(NormEdge.getFromKey());
    NodeStore sTo = (NodeStore) nodes.get(NormEdge.getToKey());
    
    // The normalized ids are used so the lists are updated exactly as insertEdge filled them.
    sFrom.removeSucc(to);
    sTo.removePred(from);
    
    edges.remove (NormEdge.getKey());
  }


	//Devotated to the delete all incoming edges from  node "id" operation
	/**
	 * Delete all the incoming edges of a node from the Graph.
	 *
	 * @param id The node identification whose incoming edges are deleted.
   @exception NoNodeIdException The node does not exist in the Graph.
   @return void
	 */    
  public void removeIncomingEdges (int id)
                              throws NoNodeIdException {
    GNode n = new GNode(id);
    
    if (!nodes.containsKey(n.getKey()))
      throw new NoNodeIdException("No Node Id: "+id);
      
    NodeStore ns = (NodeStore) nodes.get(n.getKey());
    
    try {
      // Only predecessors are used. In an undirected graph this removes edges to lower or equal
      // ids only: for edge {2,5}, removeIncomingEdges(5) removes it and removeIncomingEdges(2)
      // does not.
      Integer[] preds = ns.getPredsArray();
      for (int i=0; i<preds.length; i++)
        removeEdge (preds[i], id);
    } catch (NoEdgeIdException excp) {
      throw new GraphError ("Graph Internal Error: Egde does not exists deleting incoming edges: " + id);
    } catch (BadEdgeIdException excp) {
      throw new GraphError ("Graph Internal Error: Bad Egde identification deleting incoming edges: " + id);
    }
  }

  //Maintenance operations for Graphs
	//Devotated to the cleaning operation
	/**
	 * Clean the Graph.
	 *
   @return void
	 */      
  public void clean() {
    nodes.clear();
    edges.clear();
  }

  //methods for general Graph information

	/**
	 * Returns the number of nodes in the Graph.
	 *
	 * @return The number of nodes into the invoking "this" Graph.
	 */      
  public int getNumNodes() {
    return nodes.size();
  }
 
	/**
	 * Returns the number of edges in the Graph.
	 *
	 * @return The number of edges into the invoking "this" Graph.
	 */    
  public int getNumEdges() {
    // An undirected edge is stored under one key and counts once.
    return edges.size();
  }

	/**
	 * Returns the enumeration of nodes in the Graph.
	 *
	 * @return The enumeration of nodes into the invoking "this" Graph.
	 */    
  public Enumeration getNodes() {
    // The elements are the NodeStore values, not GraphNode objects, in hashtable order rather than
    // id order.
    return nodes.elements();
  }

	/**
	 * Returns the enumeration of edges in the Graph.
	 *
	 * @return The enumeration of edges into the invoking "this" Graph.
	 */    
  public Enumeration getEdges() {
    // The elements are the stored GraphEdge objects. Undirected ones carry their ids ordered lower
    // first.
    return edges.elements();
  }
  
  //Methods to retrieve information of some node into the Graph 

	/**
	 * Returns the predecessors number of a given node in the Graph.
	 *
	 * @param id The given node identification.
	 * @return The predecessor number of this given node
	 * @exception NoNodeIdException The node does not exist in the Graph. 
	 */       
  public int getPredNum(int id)
                  throws NoNodeIdException {
    GNode n = new GNode(id);
    
    if (!nodes.containsKey(n.getKey()))
      throw new NoNodeIdException("No Node Id: "+id);
    
    NodeStore ns = (NodeStore) nodes.get(n.getKey());
    return ns.getPredNum();
  }

	/**
	 * Returns the successors number of a given node in the Graph.
	 *
	 * @param id The given node identification.
	 * @return The successors number of this given node
	 * @exception NoNodeIdException The node does not exist in the Graph. 
	 */       
  public int getSuccNum(int id)
                  throws NoNodeIdException {
    GNode n = new GNode(id);
    
    if (!nodes.containsKey(n.getKey()))
      throw new NoNodeIdException("No Node Id: "+id);
    
    NodeStore ns = (NodeStore) nodes.get(n.getKey());
    return ns.getSuccNum();
  }  
  
	/**
	 * Returns the predecessors of a given node in the Graph.
	 *
	 * @param id The given node identification.
	 * @return A Array with all the predecessor ids of this given node
	 * @exception NoNodeIdException The node does not exist in the Graph. 
	 */   
  public Integer[] getPreds(int id)
                   throws NoNodeIdException {
    GNode n = new GNode(id);
    
    if (!nodes.containsKey(n.getKey()))
      throw new NoNodeIdException("No Node Id: "+id);
    
    NodeStore ns = (NodeStore) nodes.get(n.getKey());
    return ns.getPredsArray();
  }
 
	/**
	 * Returns the successors of a given node in the Graph.
	 *
	 * @param id The given node identification.
	 * @return A Array with all the successor ids of this given node
	 * @exception NoNodeIdException The node does not exist in the Graph. 
	 */     
  public Integer[] getSuccs(int id)
                   throws NoNodeIdException {
    GNode n = new GNode(id);
    
    if (!nodes.containsKey(n.getKey()))
      throw new NoNodeIdException("No Node Id: "+id);
    
    NodeStore ns = (NodeStore) nodes.get(n.getKey());
    return ns.getSuccsArray();
  }
  
	/**
	 * Determines if there is an edge from a current node to other in the Graph.
	 *
	 * @param from The given origin node identification.
   @param to The given end node identification
	 * @return True if there is a edge going from node with id "from" to node
   with id "to".
	 */        
  public boolean hasEdge(int from, int to) {
    // Negative ids are not rejected here; they are simply not found.
    GEdge NormEdge = new GEdge (from, to);
    
    if (!digraph) { //bidirectional edges. Ids must be ordered: from[to
      int from2 = (from <= to)? from: to;
      int to2 = (from <= to)? to: from;
      from = from2;
      to = to2;
      NormEdge.setIds(from,to);
    }
    
    return (edges.containsKey(NormEdge.getKey()));
  }  
    
  //Methods of general utility

	/**
	 * Determine if exists the node with provided id in the Graph.
	 *
	 * @param id The provided node identificator.
   @return True if exists the node with the input id.
	 */       
  public boolean hasNode(int id) {
    GNode n = new GNode(id);
    return (nodes.containsKey(n.getKey()));
  }
  
	/**
	 * Gives a new valid node id for use with normal graphs.
	 *
   @return A not previously used node identification.
	 */       
  public int newId() {
    // This counts down from the node count to the first unused id. With ids {0,1,3}, 3 is taken
    // and 2 is returned; with {0,3}, 2 is returned although 1 is free. n distinct non-negative ids
    // cannot fill all n+1 values 0..n, so a free one is found when stored keys match GNode keys.
    int id = nodes.size();
    boolean free = false;
    
    while ((id > -1) && !free) {
      free = !hasNode(id);
      if (!free) id--;
    }
    
    return id;
  }
  
  //To String Operation

	/**
	 * Set a string representation of the invoking Graph object.
	 *
   @return The String representation of the invoking Graph object.
	 */           
  public String toString() {
    StringBuffer salida = new StringBuffer ("Graph G={");
    
    // Nodes and edges are appended in hashtable enumeration order, not sorted by id.
    Enumeration enu = nodes.elements();
    while (enu.hasMoreElements()) {
      salida.append (enu.nextElement());
    }
    
    salida.append ("}{");
    
    enu = edges.elements();
    while (enu.hasMoreElements()) {
      salida.append (enu.nextElement());
    }
    salida.append ("}");
    return salida.toString();
  }
  
  //Clonning operation

	/**
	 * Returns a clone of the invoking Graph object.
	 *
   @return A copy of the invoking Graph object with cloned node stores and edges.
	 */           
  public Object clone() {
    try {
      // super.clone copies the digraph and check flags. Both tables are then replaced so the copy
      // shares no table with the original.
      Graph grp = (Graph) super.clone();
      
      //Clone the nodes hash table
      grp.nodes = new Hashtable (this.nodes.size()+1);
      grp.edges = new Hashtable (this.edges.size()+1);
      
      Enumeration elems = this.nodes.elements();
      NodeStore ns;
      GraphNode node;
        
      while (elems.hasMoreElements()) {
        //clone node Store
        ns = (NodeStore) ((NodeStore)(elems.nextElement())).clone();
        //get Node inside NodeStore
        node = (GraphNode) ns.getNode().clone();
        //Insert clone into the new hashtable
        grp.nodes.put (node.getKey(),ns);
          
      }
     
      elems = this.edges.elements();
      GraphEdge edge;
      // Each edge is cloned, so setIds on an edge fetched from the copy leaves the original's edge
      // untouched.
      while (elems.hasMoreElements()) {
        //get Edge inside edges
        edge = (GraphEdge) ((GraphEdge)(elems.nextElement())).clone();
        //Insert clone into the new hashtable
        grp.edges.put (edge.getKey(), edge);
      }
     
      return grp;
    }
    catch (CloneNotSupportedException excp) {
      //this should never happen since we are cloneable
      throw new InternalError(excp.toString());
    }
  }

	/**
	 * Normalizes the nodes in the edge of the Graph in order to include it in the base
	 * @param edge The edge in no normalized form.
	 * @return void

	 */       
  public void normEdge(GraphEdge edge) {
	  // This orders the ids whatever the digraph flag is, so (7,2) becomes (2,7).
	  int from = edge.getFromId();
	  int to = edge.getToId();
	  
	  int from2 = (from <= to)? from: to;
	  int to2 = (from <= to)? to: from;
	  edge.setIds(from2, to2);
  }

  //Warshall Algorithm ideas for T Closure
	public int [][] tClosure() {

    // Entry [i][k] ends as the longest path length found from i to k, or 0 when k is unreachable.
    // Ids index the matrix directly, so they must lie in 0..N-1.
    int N = getNumNodes();
		int [][] M = new int[N][N];
		boolean [][] newM = new boolean[N][N];

		//initialize matrix M and newM  to adjacency matrix
    Enumeration edges = getEdges();
    while (edges.hasMoreElements()) {
      GraphEdge edge = (GraphEdge) edges.nextElement();
			int i = edge.getFromId();
			int j = edge.getToId();
			// An endpoint at or beyond the node count means the ids cannot index an N by N matrix.
			if (i >= N || j >= N)
				throw new Error ("tClosure in non-compact node indeces graph");
			// In an undirected graph each edge is stored only from the lower to the higher id, so
			// the closure follows that direction only.
			M[i][j] = 1;
			newM[i][j] = true;
		}

		// newM marks entries raised in the previous pass. Only those are extended again, which
		// keeps each pass to the paths that changed.
		boolean changed = true;
		while (changed) {
			changed = false;
			for (int i = 0; i < N; i++)
				for (int j = 0; j < N; j++)
					if (newM[i][j]) {
						newM[i][j] = false;
						for (int k = 0; k < N; k++) {
							// M[j][k] is nonzero whenever it is used, so max is just the sum: a
							// path from i to j of length M[i][j] extended by one from j to k. With
							// edges 0→1, 1→2 and 0→2, M[0][2] rises from 1 to 2.
							int max = Math.max(M[i][j], M[i][j]+M[j][k]);
							// Entries only rise, so the edges must form no cycle for this loop to
							// end.
							if (M[j][k] != 0 && M[i][k] < max) {
								changed = true;
								newM[i][k] = true;
								M[i][k] = max;
							}
						}
					}
		}
		return M;
  }


  /**
   * This counts the reachable pairs, meaning nonzero entries, whose both ends are existing nodes.
   */
  public int computeTClosureDensity(int[][] M) {
    int count = 0;
    for (int i = 0; i < M.length; i++)
      if(this.hasNode(i))
        for (int j = 0; j < M[0].length; j++)
          if(this.hasNode(j) && M[i][j] != 0)
            count++;
    return count;
  }

  /**
   * An entry of 1 means the direct edge is the longest path, so these are the edges kept by a
   * transitive reduction. In the example above, 0→2 holds 2 and is not counted.
   */
  public int computeTReductionDensity(int[][] M) {
    int count = 0;
    for (int i = 0; i < M.length; i++)
      if(this.hasNode(i))
        for (int j = 0; j < M[0].length; j++)
          if(this.hasNode(j) && M[i][j] == 1)
            count++;
    return count;
  }

  /*use information 
  
    one command by line
    all numbers are integers
    commands declaretion:
    an id                   -- an(id) add node id (normal)
    rn id                   -- rn(id) returns node id (normal)
    dn id                   -- dn(id) delete node id (normal)
    cn id                   -- change node if data in id
    Pred id                 -- Pred(id) returns predecessors of id
    Succ id                 -- Succ(id) returns successors of id
    has id                  -- has(id) returns true if one node with id exists
    
    ae from to              -- ae(from,to) add edge beetween from and to (normal)
    re from to              -- re(from,to) returns edge from to (normal)
    de from to              -- de(from,to) delete edge from to (normal)
    ce from to              -- ce(from,to) change edge from to (normal)
    
    clone                   -- display a clon of the actual graph
    
    newId                   -- return a new valid ID
    
  */
  public static void main (String[] args)
                   throws IOException {

    // The default constructor is used, so the shell works on a directed graph.
    Graph gr = new Graph();
    int com = 0, from =0, to = 0, id = 0;
    DataInputStream input = new DataInputStream (System.in);
    
    while (true) {
      //While able to read the command str
      System.out.println(gr.toString());
      String command = input.readLine();
      // End of input ends the shell.
      if (command == null)
        return;          
      // Each line is tokenized on its own, so tokens after the expected parameters are ignored.
      InputStream in = new StringBufferInputStream (command);
      StreamTokenizer st = new StreamTokenizer (in);

      //Get command id
      
      switch (st.nextToken()) {
        // Codes below 10 take one number, codes 10 to 19 take two, and higher codes take none.
        case StreamTokenizer.TT_WORD: {
          if (st.sval.equals("an")) com = 1;
          else if (st.sval.equals("rn")) com = 2;
          else if (st.sval.equals("dn")) com = 3;
          else if (st.sval.equals("cn")) com = 4;
          else if (st.sval.equals("Pred")) com = 5;
          else if (st.sval.equals("Succ")) com = 6;
          else if (st.sval.equals("has")) com = 7;
          else if (st.sval.equals("ae")) com = 10;
          else if (st.sval.equals("re")) com = 11;
          else if (st.sval.equals("de")) com = 12;
          else if (st.sval.equals("ce")) com = 13;
          else if (st.sval.equals("clone")) com = 110;
          else if (st.sval.equals("newId")) com = 120;
          else {
            System.out.println ("-- Unknown Keyword");
            // continue restarts the read loop, skipping parameter parsing and execution.
            continue;
          }
        }
          // This leaves the switch only, and com keeps the code just set.
          break;
        default:
          System.out.println ("-- Unknown Keyword");
          continue;
      }

      //Get the parameter if needed      
      if (com < 10) {
        if (st.nextToken() != StreamTokenizer.TT_NUMBER) {
          System.out.println ("-- Node command expect a number id");
          continue;
        }
        // StreamTokenizer reads numbers as double and the cast truncates, so "an 2.7" inserts node
        // 2. A leading minus also parses, and the graph methods then reject or miss the id.
        id = (int) st.nval;
      } else 
        if (com < 20) {
          if (st.nextToken() != StreamTokenizer.TT_NUMBER) {
            System.out.println ("-- Edge command expect two numbers");
            continue;
          }
          from = (int) st.nval;
          if (st.nextToken() != StreamTokenizer.TT_NUMBER) {
            System.out.println ("-- Edge command expect two numbers");
            continue;
          }
          to = (int) st.nval;
        }
      
      //execute command
      try {
        // GraphError is not caught below, so it ends the shell.
        switch (com) {
          case 1:
            GNode ni = new GNode(id);
            gr.insertNode(ni);
            break;
          case 2:
            GraphNode n = gr.getNode(id);
            System.out.println ("-- Node: "+n.toString());
            break;
          case 3:
            gr.removeNode(id);
            break;
          case 4:
            GraphNode cn = new GNode(id);
            gr.changeNode(cn);
            break;
          case 5:
            Integer[] pred = gr.getPreds(id);
            System.out.print ("-- Preds("+id+"): ");
            for (int i=0; i<pred.length; i++)
              System.out.print(pred[i]+" ");
            System.out.println();
            break;
          case 6:
            Integer[] succ = gr.getSuccs(id);
            System.out.print ("-- Succs("+id+"): ");
            for (int i=0; i<succ.length; i++)
              System.out.print(succ[i]+" ");
            System.out.println();
            break;
          case 7:
            System.out.println ("-- Has "+id+", "+gr.hasNode(id));
            break;
          case 10:
            GEdge ei = new GEdge (from, to);
            gr.insertEdge(ei);
            break;
          case 11:
            GraphEdge e = gr.getEdge(from,to);
            System.out.println ("-- Edge: "+e.toString());
            break;
          case 12:
            gr.removeEdge(from, to);
            break;
          case 13:
            GEdge ce = new GEdge(from,to);
            gr.changeEdge (ce);
            break;
          case 110:
            Graph grnew = (Graph) gr.clone();
            System.out.println ("-- New graph:");
            System.out.println(grnew.toString());
            System.out.println ("-- End new graph");
            break;
          case 120:
            System.out.println ("-- NewId: "+gr.newId());
            break;
        }
      }
      catch (BadNodeIdException excp) {
        System.out.println ("-- Exception BadNodeId: "+excp.getMessage());
      }
      catch (NoNodeIdException excp) {
        System.out.println ("-- Exception NoNodeId: "+excp.getMessage());
      }
      catch (BadEdgeIdException excp) {
        System.out.println ("-- Exception BadEdgeId: "+excp.getMessage());
      }
      catch (NoEdgeIdException excp) {
        System.out.println ("-- Exception NoEdgeId: "+excp.getMessage());
      }
    }
  }
}
