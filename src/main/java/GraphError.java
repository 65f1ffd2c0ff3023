/*
  Error thrown when the internal structure of a Graph is found to be
  inconsistent while operating on it.
*/

public class GraphError extends Error {

  /**
   * Unchecked, so methods need not declare it when they throw it.
   */
  public GraphError (String msg) {
    super(msg);
  }
}
