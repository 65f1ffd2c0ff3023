/*
 * Tests the TaskGraph calls made by its callers: roots and leaves, critical paths, load
 * statistics, st-normalization, layers, transitive edge removal, reduction, and the readers and
 * writers of the text formats. read builds a graph through readNewStd. callerAnalysis must keep
 * its order, because stNormalize changes the graph that its later asserts examine. The reader
 * tests check exact exception messages, and the writer tests compare exact text or read the text
 * back.
 */
import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.HashSet;
import org.junit.Test;

/** The TaskGraph calls a caller makes, and the readers and writers of task graph files. */
public class TaskGraphTest {

    static TaskGraph read(String text) throws Exception {
        TaskGraph tg = new TaskGraph();
        tg.readNewStd(new ByteArrayInputStream(text.getBytes()));
        return tg;
    }

    /**
     * Loads 1..6 on tasks 0..5; the heaviest path 1->3->5 weighs 2+4+6 = 12, and the loads average
     * 3.5.
     */
    static final String DAG = "# two roots, two leaves\nT: 6\nt0: 1 s2: 2 3\nt1: 2 s2: 3 4\n"
        + "t2: 3 s1: 5\nt3: 4 s1: 5\nt4: 5 s0:\nt5: 6 s0:\n";

    @Test
    public void callerAnalysis() throws Exception {
        TaskGraph tg = read(DAG);
        assertEquals(new HashSet<>(Arrays.asList(0, 1)), new HashSet<>(tg.getRoots()));
        assertEquals(new HashSet<>(Arrays.asList(4, 5)), new HashSet<>(tg.getLeaves()));
        assertEquals(12.0, tg.criticalPath(), 0.0);
        double[] lp = tg.getLoadParameters();
        assertEquals(3.5, lp[0], 1e-9);
        // Squared deviations from 3.5 sum to 17.5, and dividing by all six tasks gives 35/12.
        assertEquals(Math.sqrt(35.0 / 12.0), lp[1], 1e-9);

        // The two roots and two leaves lead stNormalize to add node 6 as root and 7 as leaf; 6 is
        // a null node and the critical path from 6 to 7 stays 12.
        StDAG st = tg.stNormalize();
        assertEquals(6, st.root);
        assertEquals(7, st.leaf);
        assertTrue(tg.getNullNode(6));
        StDAG check = new StDAG();
        assertTrue(tg.checkStDAG(check));
        assertEquals(7, check.leaf);
        assertEquals(12.0, tg.criticalPath(st.root, st.leaf), 0.0);
        // null nodes do not count in the load statistics
        assertEquals(3.5, tg.getLoadParameters()[0], 1e-9);

        // 8 nodes now, and S equals 10 edges over 8 nodes: the 6 original edges plus 6->0, 6->1,
        // 4->7 and 5->7.
        GraphParameters p = tg.getParameters();
        assertEquals(8, p.N);
        assertEquals(3, p.P);
        assertEquals(5, p.D);
        assertEquals(10.0 / 8.0, p.S, 1e-9);

        // Layers by longest path from the root put 0 and 1 in layer 1, then 2, 3 and 4 in layer 2,
        // 5 in layer 3 and 7 in layer 4, giving the maxima below.
        GroupSet layers = tg.getLayers();
        assertArrayEquals(new int[] {5}, layers.getGroup(3));
        assertArrayEquals(new int[] {7}, layers.getGroup(4));
        // layer maxima 0, 2, 5, 6, 0
        assertEquals(13.0, tg.criticalPathLayer(st.root, st.leaf), 0.0);
    }

    @Test
    public void stNormalizeKeepsSingleRootAndLeaf() throws Exception {
        // A graph with one root and one leaf already gets no null nodes.
        TaskGraph tg = read("T: 2\nt0: 1 s1: 1\nt1: 1 s0:\n");
        StDAG st = tg.stNormalize();
        assertEquals(0, st.root);
        assertEquals(1, st.leaf);
        assertEquals(2, tg.getNumNodes());
    }

    @Test
    public void nTSGRemovesTransitiveEdgesAndAnnotatesAncestors() throws Exception {
        // 0 reaches 2 through 1 and reaches 3 through 1 and 2, so nTSG drops 0->2 and 0->3,
        // leaving 0->1->2->3 and annotating 3 with its ancestors.
        TaskGraph tg = read("T: 4\nt0: 1 s3: 1 2 3\nt1: 1 s1: 2\nt2: 1 s1: 3\nt3: 1 s0:\n");
        tg.nTSG();
        assertEquals(3, tg.getNumEdges());
        assertFalse(tg.hasEdge(0, 2));
        assertFalse(tg.hasEdge(0, 3));
        assertEquals("[0, 1, 2]", tg.getTaskNode(3).getAnnotations().toString());
        ((TaskGraph) tg.clone()).getTaskNode(3).addAnnotation(7);
        assertEquals("[0, 1, 2]", tg.getTaskNode(3).getAnnotations().toString());
    }

    @Test
    public void stOnlyOperationsRefuseOtherGraphs() throws Exception {
        TaskGraph tg = read(DAG);
        // The two-root DAG fails checkStDAG, and nTSG and getLayers throw instead of working on
        // it.
        assertFalse(tg.checkStDAG(new StDAG()));
        try {
            tg.nTSG();
            fail();
        } catch (NoStDagException expected) {
        }
        try {
            tg.getLayers();
            fail();
        } catch (GraphException expected) {
        }
    }

    @Test
    public void minimalReductionCollapsesSeriesAndParallel() throws Exception {
        // 0 splits into 1 and 2->3, which join at 4; reduce(0) is refused at the split, and
        // getSRNS gives three entries, matching tasks 1, 2 and 3, each with one predecessor and
        // one successor.
        TaskGraph tg = read("T: 5\nt0: 1 s2: 1 2\nt1: 1 s1: 4\nt2: 1 s1: 3\nt3: 1 s1: 4\nt4: 1 s0:\n");
        try {
            tg.reduce(0);
            fail();
        } catch (BadNodeIdException expected) {
        }
        assertEquals(3, tg.getSRNS().size());
        // Only 0 and 4 remain, joined by one edge whose getLE list holds 1 and 3.
        tg.minimalReduction();
        assertEquals(2, tg.getNumNodes());
        TaskEdge e = (TaskEdge) tg.getEdge(0, 4);
        assertEquals(new HashSet<>(Arrays.asList(1, 3)), new HashSet<>(e.getLE()));
    }

    @Test
    public void readersReportSyntaxErrors() throws Exception {
        TaskGraph tg = new TaskGraph();
        try {
            // When R is given, readStd requires the "m" prefix before a load, so a bare 2.0 fails.
            tg.readStd(new ByteArrayInputStream("T: 1\nR: 1\nt0: 2.0 s0:\n".getBytes()));
            fail();
        } catch (GraphStdSyntaxException e) {
            assertEquals("Expected character: m", e.getMessage());
        }
        try {
            read("T: 1\nt0: x s0:\n");
            fail();
        } catch (GraphStdSyntaxException e) {
            assertEquals("Number Expected", e.getMessage());
        }
        try {
            // A successor after "s0:" fails because the line must end after the count.
            read("T: 1\nt0: 1 s0: 3\n");
            fail();
        } catch (GraphStdSyntaxException e) {
            assertEquals("Expected EOL", e.getMessage());
        }
        // readStd07 throws an Error both for one resource column under R: 5 and for no column
        // under R: 1.
        for (String bad : new String[] {"T: 1\nR: 5\nt0: 1 0 s0:\n", "T: 1\nR: 1\nt0: 1 s0:\n"}) {
            try {
                tg.readStd07(new ByteArrayInputStream(bad.getBytes()));
                fail(bad);
            } catch (Error expected) {
            }
        }
    }

    @Test
    public void writersRoundTrip() throws Exception {
        // Ids need not be dense or ordered; t10's successor 2 carries an edge load of 0.5, and
        // later lines omit the m1 prefix.
        TaskGraph tg = read("T: 3\nR: 1\nt10: m1, 1.5 s1: 2(0.5)\nt2: 2 s1: 0\nt0: 3 s0:\n");
        assertEquals(0.5, ((TaskEdge) tg.getEdge(10, 2)).getLoad(), 0.0);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // writeSortStd orders tasks by id, omits the R line and the m1 prefix, and prints each
        // edge load, here 0.0 where none was given.
        tg.writeSortStd(out);
        assertEquals("T: 3\nt0: 3.0 s0: \nt2: 2.0 s1: 0(0.0) \nt10: 1.5 s1: 2(0.5) \n", out.toString());

        out.reset();
        tg.writeStd(out);
        TaskGraph again = new TaskGraph();
        again.readStd(new ByteArrayInputStream(out.toByteArray()));
        assertEquals(3, again.getNumNodes());
        assertTrue(again.hasEdge(10, 2) && again.hasEdge(2, 0));

        out.reset();
        tg.writeNewStd(out);
        // The edge load 0.5 survives a round trip through writeNewStd and readNewStd.
        assertEquals(0.5, ((TaskEdge) read(out.toString()).getEdge(10, 2)).getLoad(), 0.0);

        TaskGraph r07 = new TaskGraph();
        r07.readStd07(new ByteArrayInputStream(
            "T: 2\nR: 4\nt0: 1 8 2 3 s1: 1\nt1: 2 0 1 0 s0:\n".getBytes()));
        out.reset();
        // Writing with 2 keeps only the first two of the four resource columns and sets R to 2.
        r07.writeStd07(out, 2);
        assertEquals("T: 2\nR: 2\nt0: 1.0 8 s1: 1 \nt1: 2.0 0 s0: \n", out.toString());
    }
}
