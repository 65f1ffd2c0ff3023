/*
 * Runs the main methods of both SP-ization programs through ShellsTest.run on task graphs in text
 * form and checks what they print. parse reads the printed tasks back into a TaskGraph, reaches
 * walks successors depth first, and assertSeriesParallel combines them: every input edge must
 * survive as a path, every load must be unchanged, and minimalReduction of the result must leave
 * one edge. Some tests also compare exact prefixes or whole texts for a given format flag.
 */
import static org.junit.Assert.*;

import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.junit.Test;

/** Runs each SP-ization program on a small graph and checks the graph it writes. */
public class SPizationTest {

    /**
     * Group 1 is the id, group 2 the load after an optional "m1, ", group 3 the text after the
     * successor count; the lazy .*? skips extra columns, so "t1: 2.0 8 1 0 s1: 3" gives 1, 2.0 and
     * " 3".
     */
    static final Pattern TASK = Pattern.compile("t(\\d+): (?:m1, )?(\\S+) .*?s\\d+:(.*)");

    /** Builds a TaskGraph from the task lines a program writes, in any of its formats. */
    static TaskGraph parse(String out) throws Exception {
        TaskGraph tg = new TaskGraph();
        for (String line : out.split("\n")) {
            Matcher m = TASK.matcher(line);
            if (m.matches()) {
                int id = Integer.parseInt(m.group(1));
                // A node may appear first as another task's successor, so both ends are created on
                // demand before the edge is added.
                if (!tg.hasNode(id)) tg.insertNode(new TaskNode(id));
                tg.setLoad(id, Double.parseDouble(m.group(2)));
                // Splitting on whitespace also swallows a parenthesised edge load, so "1(0.0)
                // 4(0.0)" yields "1(0.0)" and "4"; the replaceAll below strips the load kept on
                // the last token.
                for (String succ : m.group(3).trim().split("(\\(\\S*\\))?\\s+")) {
                    // "s0:" leaves an empty list, which splits into one empty token.
                    if (succ.isEmpty()) continue;
                    int s = Integer.parseInt(succ.replaceAll("\\(.*", ""));
                    if (!tg.hasNode(s)) tg.insertNode(new TaskNode(s));
                    tg.insertEdge(new TaskEdge(id, s));
                }
            }
        }
        return tg;
    }

    /**
     * No visited set: it ends only on acyclic graphs and may walk a shared descendant more than
     * once.
     */
    static boolean reaches(TaskGraph tg, int from, int to) throws Exception {
        if (from == to) return true;
        for (Integer s : tg.getSuccs(from))
            if (reaches(tg, s, to)) return true;
        return false;
    }

    /** The result keeps every input edge as a path and every load, and reduces to one edge. */
    static void assertSeriesParallel(String input, String out) throws Exception {
        TaskGraph in = parse(input);
        TaskGraph res = parse(out);
        for (java.util.Enumeration e = in.getEdges(); e.hasMoreElements(); ) {
            TaskEdge te = (TaskEdge) e.nextElement();
            assertTrue(te.toString(), reaches(res, te.getFromId(), te.getToId()));
        }
        for (java.util.Enumeration n = in.getNodes(); n.hasMoreElements(); ) {
            int id = ((NodeStore) n.nextElement()).getNode().getId();
            assertEquals(in.getLoad(id), res.getLoad(id), 0.0);
        }
        // Only a series-parallel result collapses to a single edge, so this checks the shape of
        // the output.
        res.minimalReduction();
        assertEquals(1, res.getNumEdges());
    }

    /**
     * Ten tasks with one root, t0, and one leaf, t9.
     */
    static final String ST_DAG = "T: 10\nR: 1\nt0: 6 s6: 1 2 4 5 7 9\nt1: 4 s3: 2 3 7\n"
        + "t2: 8 s1: 9\nt3: 6 s2: 7 8\nt4: 2 s2: 6 8\nt5: 9 s2: 7 8\nt6: 6 s1: 9\n"
        + "t7: 4 s1: 9\nt8: 9 s1: 9\nt9: 2 s0:\n";

    @Test
    public void alg1MakesStDagSeriesParallel() throws Exception {
        String out = ShellsTest.run(SPizationAlg1::main, ST_DAG, "-fmt01");
        // Under -fmt01 the result has 12 tasks, two more than the input, and each successor is
        // printed with an edge load in parentheses.
        assertTrue(out.startsWith("T: 12\nt0: 6.0 s3: 1(0.0) 4(0.0) 5(0.0) \n"));
        assertSeriesParallel(ST_DAG, out);
    }

    @Test
    public void alg1Fmt07KeepsResourceColumns() throws Exception {
        // Four resource columns follow each load; the expected output keeps them but drops 0->3
        // and 1->4, already covered by 0->1->3 and 1->3->4.
        String in = "T: 5\nR: 4\nt0: 1 8 0 0 s3: 1 2 3\nt1: 2 8 1 0 s2: 3 4\n"
            + "t2: 3 8 0 1 s1: 4\nt3: 4 8 1 1 s1: 4\nt4: 5 0 0 2 s0:\n";
        String out = ShellsTest.run(SPizationAlg1::main, in, "-fmt07");
        assertEquals("T: 5\nR: 4\nt0: 1.0 8 0 0 s2: 1 2 \nt1: 2.0 8 1 0 s1: 3 \n"
                     + "t2: 3.0 8 0 1 s1: 4 \nt3: 4.0 8 1 1 s1: 4 \nt4: 5.0 0 0 2 s0: \n", out);
        // With one resource the size column is written too, so the output reads back.
        out = ShellsTest.run(SPizationAlg1::main, "T: 2\nR: 1\nt0: 1 8 s1: 1\nt1: 2 0 s0:\n", "-fmt07");
        // Reading the output back gives the same text, so the output is a fixed point of the
        // program.
        assertEquals(out, ShellsTest.run(SPizationAlg1::main, out, "-fmt07"));
    }

    static final String DAG = "T: 6\nt0: 1 s2: 2 3\nt1: 2 s2: 3 4\nt2: 3 s1: 5\n"
        + "t3: 4 s1: 5\nt4: 5 s0:\nt5: 6 s0:\n";

    @Test
    public void alg2MakesDagSeriesParallel() throws Exception {
        String out = ShellsTest.run(SPizationAlg2::main, DAG, "-fmt97");
        // stNormalize adds a null root and leaf, and one null sync node joins 0 and 1
        assertTrue(out.startsWith("T: 9\nR: 1\n"));
        // In -fmt97 loads carry the "m1, " prefix and no space follows the successor count; task 8
        // has load -Infinity and successors 4, 2 and 3.
        assertTrue(out.contains("t8: m1, -Infinity s3:4 2 3 \n"));
        assertSeriesParallel(DAG, out);
    }

    @Test
    public void alg2TraceOnlyWithD() throws Exception {
        String plain = ShellsTest.run(SPizationAlg2::main, DAG, "-fmt01");
        // -d only adds trace lines in front, so the traced text must end with exactly the plain
        // output.
        String traced = ShellsTest.run(SPizationAlg2::main, DAG, "-fmt01", "-d");
        assertFalse(plain.contains("CTRL"));
        assertTrue(traced.contains("CTRL LAYERS: GroupSet["));
        assertTrue(traced.endsWith(plain));
    }
}
