/**
 * Thrown when an edge id is not valid for the requested graph operation.
 *
 */
public class BadEdgeIdException extends GraphException{
    /**
     * The message is only passed on to GraphException.
     */
    public BadEdgeIdException(String msg){
	super(msg);
    }
}
