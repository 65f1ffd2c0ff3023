/**
 * Raises when a edge is empty in the graphtypes.
 */
public class NoEdgeIdException extends GraphException {

    /**
     * Constructor with the message text 
     * @param msg: message
     */
    public NoEdgeIdException (String msg) {
	// The message is handed unchanged to the GraphException constructor.
	super (msg);
    }



}
