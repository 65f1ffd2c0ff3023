/**
 * Pair of ints, used as an edge (from, to) in the groups of an
 * EdgesGroupSet
 */
public class IntPair {
    public int a;
    public int b;

    IntPair(int a, int b){
	this.a = a;
	this.b = b;
    }
    public String toString(){
	return "(" + a + "," + b + ")";
    }
}
