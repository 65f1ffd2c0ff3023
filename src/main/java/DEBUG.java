/**
 * Must be change for more info in a file or standard output.
 *
 */
class DEBUG{
    boolean debug;
    /**
     * The flag is fixed at construction. When it is false, both print methods do nothing.
     */
    DEBUG(boolean deb){
	debug = deb;
    }
    public void println(String st){
	if(debug)System.out.println(st);
    }
    public void print(String st){
	if(debug)System.out.print(st);
    }
}
