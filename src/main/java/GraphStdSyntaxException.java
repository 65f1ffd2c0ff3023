/*
  This exception intends to indicate some kind of error in the standard
  representation files for a graph.
 */

public class GraphStdSyntaxException extends GraphException {

  /**
   * Extends the checked GraphException, so methods that throw it must declare it.
   */
  public GraphStdSyntaxException (String msg) {
    super(msg);
  }
}
