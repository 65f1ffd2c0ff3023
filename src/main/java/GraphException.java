/*
  When check errors of operating with a Graph the most use mistake are Node 
  Identification errors. Non in range, non natural, duplicate ids. In order
  to make programas aware of this errors the class implements this exception.
*/

public class GraphException extends Exception {

  /**
   * Checked, so callers must declare or catch it and its subclasses.
   */
  public GraphException (String msg) {
    super(msg);
  }
}
