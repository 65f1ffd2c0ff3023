/**
 * Thrown when a node id is not valid for the requested graph operation.
 *
 */
public class BadNodeIdException extends GraphException{
    /**
     * The message is only passed on to GraphException.
     */
    public BadNodeIdException(String msg){
	super(msg);
    }
}
