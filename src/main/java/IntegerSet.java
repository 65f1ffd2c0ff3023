/*
 * Keeps a set of ints as a Vector of Integer in ascending order with no repeats. Membership uses a
 * binary search, and union, intersection and difference each run as one merge pass over two sorted
 * vectors. insertElem is what keeps that order, and the set operations rely on both operands
 * already being sorted. All of them change this set in place and leave the argument set unchanged.
 * main drives two sets from typed commands for manual testing.
 */
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StreamTokenizer;
import java.io.StringBufferInputStream;
import java.util.Vector;

/*
* Set:
* ----
* 1- an 1 5
* 0
* 2- an 1 4
* 0
* 3- an 1 3
* 0
* 4- an 1 2
* 0
* 5- an 1 1
*
*/
public class IntegerSet implements Cloneable {

    /**
     * Sorted ascending and free of duplicates as long as elements enter through insertElem, union
     * or copy; hasElem and the merge operations depend on that order.
     */
    protected Vector set = new Vector ();



    public IntegerSet() {
        // Nothing to do
    }

    /**
     * DEEP CLONE
     */
    public Object clone() {
        try {
            IntegerSet intSet = (IntegerSet) super.clone();
            // The copy gets its own vector, so inserts on either set leave the other alone; the
            // Integer elements are shared, which is harmless because Integer values cannot change.
            intSet.set = (Vector) set.clone();
            return intSet;
         }
         catch(CloneNotSupportedException excp) {
            throw new InternalError("Error cloning IntegerSet");
         }
    }


    /**
     * Inserts a new element in the set
     *
     * @param newValue value of the element to be introduced
     */
    public void insertElem(int newValue) {
        Integer newElem = new Integer(newValue);
        if (set.size () == 0) {
            set.addElement(newElem);
            return;
        }
        // Values at or beyond either end are handled without a search, which also turns an
        // ascending run of inserts into plain appends.
        int last= ((Integer) set.elementAt(set.size()-1)).intValue();
        if (newValue==last) { return; }
        if (newValue>last) {
            set.addElement(newElem);
            return;
        }
        int first= ((Integer) set.elementAt(0)).intValue();
        if (newValue==first) { return; }
        if (newValue<first) {
            set.insertElementAt(newElem, 0);
            return;
        }
        // The search keeps set[leftInd] < newValue < set[rightInd] and halves the gap until the
        // two indexes are adjacent, so the new value belongs at rightInd. For [1,3,5,7] and 4: ind
        // 2 holds 5, so rightInd becomes 2; ind 1 holds 3, so leftInd becomes 1; the gap is now 1,
        // so 4 goes in at index 2, giving [1,3,4,5,7].
        int leftInd= 0;
        int rightInd= set.size()-1;
        int ind= set.size()/2;
        while ((rightInd-leftInd)>1) {
            int value= ((Integer) set.elementAt(ind)).intValue();
            if (value==newValue) { return; }
            if (value<newValue) { leftInd= ind; }
            if (value>newValue) { rightInd= ind; }
            ind= (leftInd+rightInd)/2;
        }
        set.insertElementAt(newElem, rightInd);
    }

    /**
     * Is an element in the set
     *
     * @param value value of the element to be located
     * @return true if the element is in the set
     */
    public boolean hasElem(int value) {
            if (set.size()==0) { return false; }
            int last= ((Integer) set.elementAt(set.size()-1)).intValue();
            if (value==last) { return true; }
            int first= ((Integer) set.elementAt(0)).intValue();
            if (value==first) { return true; }
            // Same bisection as insertElem; each round moves leftInd or rightInd to a midpoint
            // strictly between them, so the loop ends once they are adjacent, and a value outside
            // the set's range also ends there and returns false.
            int leftInd= 0;
            int rightInd= set.size()-1;
            int ind= set.size()/2;
            while ((rightInd-leftInd)>1) {
                int valueInd= ((Integer) set.elementAt(ind)).intValue();
                if (value==valueInd){ return true; }
                if (valueInd<value) { leftInd= ind; }
                if (valueInd>value) { rightInd= ind; }
                ind= (leftInd+rightInd)/2;
            }
            return false;
    }

    /**
     * Remove an element in the set
     *
     * @param value value of the element to be removed
     */
    public void removeElem(int value) {
        // removeElement matches by equals and removes the first match, so a value not in the set
        // leaves it unchanged, and the remaining order is kept.
        set.removeElement(new Integer(value));
    }


    /**
     * Extracts the first element in the set
     */
    public int extractFirst() {
        // Index 0 holds the smallest value; on an empty set Vector.get throws
        // ArrayIndexOutOfBoundsException.
        Integer i = (Integer) set.get(0);
        set.removeElementAt(0);
        return i.intValue();
    }



    /**
     * Gets the elements present in the set
     */
    public Vector getElems() {
        // Returns the internal vector itself, not a copy, so changes a caller makes to it change
        // this set.
        return set;
    }


    /**
     * Returns the cardinality of the set
     */
    public int cardinality() {
        return set.size();
    }

    public void clean() {
        // A fresh vector is used, so a vector handed out earlier by getElems keeps its old
        // contents.
        set= new Vector();
    }

    /**
     * Converts this set into the same as a given one
     *
     * @param Set2 IntegerSet to be assigned to the current
     */
    public void copy (IntegerSet Set2) {
        // Takes a copy of the other vector so the two sets do not share storage afterwards.
        set= (Vector) Set2.set.clone();
    }

    /**
     * Converts this set into the union of the current and a given one
     *
     * @param Set2 second operand of the union
     */
    public void union (IntegerSet Set2) {
        Vector set2= Set2.set;
        if (set2.size()==0) { return; }
        if (set.size()==0) {
            // Cloned rather than shared, so later changes to this set do not alter Set2.
            set= (Vector) set2.clone();
            return;
        }
        int value1;
        int value2;
        int ind1= 0;
        int ind2= 0;
        Integer elem2;
        // Merge pass: ind2 walks Set2 once while ind1 only moves forward in this set. With this
        // [2,5] and Set2 [1,5,7]: 1 is below 2 and is inserted at 0; 5 is found equal at index 2
        // and skipped; ind1 then equals the size, so 7 is appended, giving [1,2,5,7].
        while (true) {
            if (ind2== set2.size()) { break; }
            elem2= (Integer) set2.elementAt(ind2);
            value2= elem2.intValue();
            if (ind1==set.size()) {
                set.addElement(elem2); ind2++; continue;
            }
            value1= ((Integer) set.elementAt(ind1)).intValue();
            // Stops at the last element even when it is still smaller, so values larger than
            // everything in this set reach the append below.
            while ((value1 < value2) && (ind1<set.size()-1)) {
                ind1++;
                value1= ((Integer) set.elementAt(ind1)).intValue();
            }
            if (value1>value2) {
                // After the insert, ind1 points at the new element, which is still below the rest
                // of this set, so the next Set2 value scans forward from it.
                set.insertElementAt(elem2, ind1);
                ind2++;
                continue;
            }
            ind1++;
            if (value1==value2) { ind2++; continue; }
            // Reached only when value1 is the last element and smaller than value2, so appending
            // keeps the order.
            set.addElement(elem2); ind2++;
        }
    }

    /**
     * Converts this set into the intersection of the current and a given one
     *
     * @param Set2 second operand of the intersection
     */
    public void intersection (IntegerSet Set2) {
        Vector set2= Set2.set;
        int value1;
        int value2;
        int ind1;
        int ind2;
        // An empty set stays empty; intersecting with an empty Set2 empties this one.
        if (set.size()==0) { return; }
        if (set2.size()==0) {
            set= new Vector();
            return;
        }
        ind1= 0; ind2= 0;
        // value2 is preloaded and ind2 always points one past it, so once Set2 runs out the inner
        // loop leaves value2 as Set2's last value.
        value2= ((Integer) set2.elementAt(ind2)).intValue();
        ind2++;
        while (true) {
            if (ind1== set.size()) { break; }
            value1= ((Integer) set.elementAt(ind1)).intValue();
            while ((value2 < value1) && (ind2<set2.size())) {
                value2= ((Integer) set2.elementAt(ind2)).intValue();
                ind2++;
            }
            if (value2==value1) {
                ind1++;
                continue;
            }
            // Unmatched elements are removed in place and ind1 stays put, because the next element
            // has shifted into ind1. For [1,3,5] and Set2 [3,4]: 1 is removed, 3 is kept, then
            // value2 advances to 4, Set2 runs out, and 5 is removed, leaving [3].
            set.removeElementAt(ind1);
        }
    }

    /**
     * Converts this set into the difference of the current and a given one
     *
     * @param Set2 second operand of the difference
     */
    public void deleteAll( IntegerSet Set2) {
        Vector set2= Set2.set;
        // If either set is empty there is nothing to subtract.
        if ((set.size()!=0) && (set2.size()!=0)) {
            int ind1= 0;
            int ind2= 0;
            int value1;
            int value2= ((Integer) set2.elementAt(ind2)).intValue();
            ind2++;
            // Same walk as intersection, but the elements that match a Set2 value are the ones
            // removed; for [1,3,5] minus [3,4] only 3 goes, leaving [1,5].
            while (true) {
                if (ind1>= set.size()) { break; }
                value1= ((Integer) set.elementAt(ind1)).intValue();
                while ((value2 < value1) && (ind2<set2.size())) {
                    value2= ((Integer) set2.elementAt(ind2)).intValue();
                    ind2++;
                }
                if (value2==value1) {
                    set.removeElementAt(ind1);
                    continue;
                }
                ind1++;
            }
        }
    }


    public String toString () {
        // Uses Vector's own format: the elements in order inside square brackets.
        return set.toString();
    }


    /**
    * \comment
    *
    * Test:
    *  1- an 1 5
    *     0
    *  2- an 1 4
    *     0
    *  3- an 1 3
     *    0
    *  4- an 1 2
    *     0
    *  5- an 1 1
    *
    */
    public static void main(String args[])
        throws IOException {
        // Two sets are edited. "an", "rn" and "dn" take a set index, which must be 0 or 1, and a
        // value, and insert, test or remove it. "inter", "union" and "delete" take no numbers and
        // apply to set 0 with set 1 as the argument.
        IntegerSet[] s= new IntegerSet[2];
        s[0]= new IntegerSet();
        s[1]= new IntegerSet();
        char          com = 0;
        DataInputStream input= new DataInputStream (System.in);
        int           set= 0;
        int id = 0;

        while (true) {
            System.out.println("Set[0]: "+s[0].toString());
            System.out.println("Set[1]: "+s[1].toString());
            String command= input.readLine();
            // A null line means end of input and ends the loop.
            if (command==null) return;
            // Each line gets its own tokenizer, so arguments are never read from the next line.
            InputStream in= new StringBufferInputStream(command);
            StreamTokenizer st= new StreamTokenizer(in);
            if (st.nextToken() != StreamTokenizer.TT_WORD) {
                System.out.println("-- Unknown Keyword");
                continue;
            }
            if (st.sval.equals("an")) com= 1;
            else if (st.sval.equals("rn")) com= 2;
            else if (st.sval.equals("dn")) com= 3;
            else if (st.sval.equals("inter")) com= 'e';
            else if (st.sval.equals("union")) com= 'n';
            else if (st.sval.equals("delete")) com= 'f';
            else {
                System.out.println("-- Unknown Keyword");
                continue;
            }

            // Only codes 1 to 3 read numbers; the character codes used for the set operations have
            // values well above 20.
            if (com < 20) {
                if (st.nextToken() != StreamTokenizer.TT_NUMBER) {
                    System.out.println("-- Command expect two numbers");
                    continue;
                }
                // StreamTokenizer reads numbers as double, so the cast drops any fraction.
                set= (int) st.nval;
                if (st.nextToken() != StreamTokenizer.TT_NUMBER) {
                    System.out.println("-- Command expect two numbers");
                    continue;
                }
                id= (int) st.nval;
            }
            switch(com) {
            case 1: {
                s[set].insertElem(id);
                break;
            }
            case 2: {
                boolean b= s[set].hasElem(id);
                System.out.println("-- Set: "+set+" Elem: "+
                    id+" is "+b);
                break;
            }
            case 3: {
                s[set].removeElem(id);
                break;
            }
            case 'e': {
                s[0].intersection(s[1]);
                break;
            }
            case 'n': {
                s[0].union(s[1]);
                break;
            }
            case 'f': {
                s[0].deleteAll(s[1]);
                break;
            }
            } // switch
        } // while
    }





}
