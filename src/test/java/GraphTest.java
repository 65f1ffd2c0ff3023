/*
 * Tests Graph, IntegerSet, GroupSet and EdgesGroupSet with JUnit, each test building small objects
 * and asserting results or the exception type a call must raise. chain gives the graph tests a
 * three-node directed graph, and set builds IntegerSets from varargs. Every test makes its own
 * objects, so no state passes between tests and their order does not matter.
 */
import static org.junit.Assert.*;

import org.junit.Test;

/** Graph operations and their exceptions, and the sets the algorithms rest on. */
public class GraphTest {

    /**
     * Nodes 0..2 with edges 0->1, 1->2 and 0->2; the last edge is implied by the other two, which
     * the closure test relies on.
     */
    static Graph chain() throws Exception {
        Graph g = new Graph();
        for (int i = 0; i < 3; i++) g.insertNode(new GNode(i));
        g.insertEdge(new GEdge(0, 1));
        g.insertEdge(new GEdge(1, 2));
        g.insertEdge(new GEdge(0, 2));
        return g;
    }

    @Test
    public void nodeAndEdgeErrors() throws Exception {
        Graph g = chain();
        // A negative id and an id already present (1) must both fail as BadNodeId, while an edge
        // to the absent node 9 fails as NoNodeId instead.
        try { g.insertNode(new GNode(-1)); fail(); } catch (BadNodeIdException expected) { }
        try { g.insertNode(new GNode(1)); fail(); } catch (BadNodeIdException expected) { }
        try { g.insertEdge(new GEdge(0, 1)); fail(); } catch (BadEdgeIdException expected) { }
        try { g.insertEdge(new GEdge(0, 9)); fail(); } catch (NoNodeIdException expected) { }
        // A negative end fails as BadEdgeId; the reversed edge 2->0 does not exist in this
        // directed graph, so changing or removing it fails as NoEdgeId.
        try { g.getEdge(-1, 0); fail(); } catch (BadEdgeIdException expected) { }
        try { g.changeEdge(new GEdge(2, 0)); fail(); } catch (NoEdgeIdException expected) { }
        try { g.removeEdge(2, 0); fail(); } catch (NoEdgeIdException expected) { }
        try { g.getNode(7); fail(); } catch (NoNodeIdException expected) { }
        try { g.changeNode(new GNode(7)); fail(); } catch (NoNodeIdException expected) { }
    }

    @Test
    public void removeNodeTakesItsEdgesAndCloneIsSeparate() throws Exception {
        Graph g = chain();
        // Cloned before the removal, so the asserts on copy show that the clone keeps its own
        // edges and predecessor lists.
        Graph copy = (Graph) g.clone();
        // Removing node 1 takes 0->1 and 1->2 with it, leaving only 0->2: one edge, no successors
        // of 2 and one predecessor of 2; newId then returns the freed id 1.
        g.removeNode(1);
        assertEquals(1, g.getNumEdges());
        assertEquals(0, g.getSuccNum(2));
        assertEquals(1, g.getPredNum(2));
        assertEquals(1, g.newId());
        assertEquals(3, copy.getNumEdges());
        assertArrayEquals(new Integer[] {0}, copy.getPreds(1));
    }

    @Test
    public void undirectedGraphOrdersEdgeIds() throws Exception {
        // Graph.GRAPH gives the undirected kind, in which the edge inserted as 5->2 answers
        // hasEdge both ways and prints with the smaller id first.
        Graph g = new Graph(Graph.GRAPH);
        g.insertNode(new GNode(2));
        g.insertNode(new GNode(5));
        g.insertEdge(new GEdge(5, 2));
        assertTrue(g.hasEdge(2, 5) && g.hasEdge(5, 2));
        assertEquals("[2,5]", g.getEdge(5, 2).toString());
    }

    @Test
    public void transitiveClosure() throws Exception {
        Graph g = chain();
        // Pair 0,2 gives 2 and the unreachable pair 2,0 gives 0; the densities 3 and 2 match the
        // three reachable pairs and the two edges left once the shortcut 0->2 is dropped.
        int[][] m = g.tClosure();
        assertEquals(2, m[0][2]);
        assertEquals(0, m[2][0]);
        assertEquals(3, g.computeTClosureDensity(m));
        assertEquals(2, g.computeTReductionDensity(m));
        // With node 0 gone, tClosure must throw an Error rather than return a matrix.
        g.removeNode(0);
        try { g.tClosure(); fail(); } catch (Error expected) { }
    }

    static IntegerSet set(int... values) {
        IntegerSet s = new IntegerSet();
        for (int v : values) s.insertElem(v);
        return s;
    }

    @Test
    public void integerSetOperationsKeepOrder() {
        // Inserted out of order and with 5 twice, the set prints sorted with the duplicate
        // dropped.
        IntegerSet s = set(7, 1, 5, 3, 5);
        assertEquals("[1, 3, 5, 7]", s.toString());
        assertTrue(s.hasElem(5) && !s.hasElem(4));
        s.union(set(0, 4, 5, 9));
        assertEquals("[0, 1, 3, 4, 5, 7, 9]", s.toString());
        // The intersection runs on a clone, so s keeps its union result for the deleteAll step.
        IntegerSet i = (IntegerSet) s.clone();
        i.intersection(set(2, 3, 9, 12));
        assertEquals("[3, 9]", i.toString());
        // 2 is absent and is ignored; extractFirst then yields the smallest element, 1.
        s.deleteAll(set(0, 2, 5, 9));
        assertEquals("[1, 3, 4, 7]", s.toString());
        assertEquals(1, s.extractFirst());
    }

    @Test
    public void groupSetCountAfterMerge() {
        GroupSet gs = new GroupSet();
        // add(element, group): 1 goes into group 0 and 3 into group 2, and merging 0 into 2 leaves
        // one group listed as 3 then 1.
        gs.add(1, 0);
        gs.add(3, 2);
        gs.mergeGroups(0, 2);
        assertEquals(1, gs.getNumGroups());
        assertArrayEquals(new int[] {3, 1}, gs.getGroup(2));
        // Merging with the empty group 5 leaves the count at 1; once getFirstGroup has returned
        // the only group, getLastGroup finds none.
        gs.mergeGroups(2, 5);
        assertEquals(1, gs.getNumGroups());
        assertArrayEquals(new int[] {3, 1}, gs.getFirstGroup());
        assertNull(gs.getLastGroup());
    }

    @Test
    public void groupSetsRemoveAndClone() {
        GroupSet gs = new GroupSet();
        gs.add(1, 0);
        gs.add(2, 1);
        ((GroupSet) gs.clone()).add(9, 1);
        assertArrayEquals(new int[] {2}, gs.getGroup(1));
        // getLastGroup returns the remaining group once and null on the next call, so it removes
        // the group it returns.
        gs.removeGroup(0);
        assertEquals(1, gs.getNumGroups());
        assertArrayEquals(new int[] {2}, gs.getLastGroup());
        assertNull(gs.getLastGroup());

        // The same clone independence is checked for EdgesGroupSet, whose groups hold IntPair
        // edges.
        EdgesGroupSet egs = new EdgesGroupSet();
        egs.add(new IntPair(1, 2), 0);
        ((EdgesGroupSet) egs.clone()).add(new IntPair(3, 4), 0);
        assertEquals(1, egs.getEdgesGroup(0).length);
    }
}
