/**
 * Raises when a stDag is empty in the graphtypes
 */
public class NoStDagException extends GraphException {

    /**
     * Constructor with the message text
     * @param msg: message
     */
    public NoStDagException (String msg) {
	// The message is handed unchanged to the GraphException constructor.
	super (msg);
    }



}
