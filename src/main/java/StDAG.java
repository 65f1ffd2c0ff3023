/**
 *	Object representing the properties of a <code>DAG</code> rooted
 *	<code>TG</code>:<code>root</code> and <code>leaf</code> which are
 *	nodes where the <code>DAG</code> has a root and a leaf, respectively.<br>
 */
public class StDAG
{
    /** <code>root</code> is the identifier for the starting node of the <code>Dag</code>.<br> */
    public int root = -1;
    /** <code>leaf</code> is the identifier of the leaf of the <code>Dag</code>.<br> */
    public int leaf = -1;
}
