/**
 * Raises when a node is empty in the graphtypes
 */
public class NoNodeIdException extends GraphException {

    /**
     * Constructor with the message text
     * @param msg: message
     */
    public NoNodeIdException (String msg) {
	// The message is handed unchanged to the GraphException constructor.
	super (msg);
    }



}
