/*
 * Tests the command loops in the main methods of Graph, TaskGraph, Alg2Tree, IntegerSet, GroupSet,
 * EdgesGroupSet and JoiningGroups by scripting their standard input. run swaps System.in and
 * System.out for in-memory streams, calls the given main, restores both streams and returns
 * everything printed; SPizationTest reuses it. Each test sends a script and checks chosen parts of
 * the reply, including the error lines for bad commands, which show that a script goes on after a
 * failing command.
 */
import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;
import org.junit.Test;

/** Drives each program's main with its own standard input and reads what it prints. */
public class ShellsTest {

    /**
     * Shape of a main method that may throw checked exceptions, so references such as Graph::main
     * can be passed to run.
     */
    interface Main { void run(String[] args) throws Exception; }

    static String run(Main main, String input, String... args) throws Exception {
        InputStream oldIn = System.in;
        PrintStream oldOut = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // System.in and System.out are global, so tests that call run must not run concurrently.
        System.setIn(new ByteArrayInputStream(input.getBytes()));
        System.setOut(new PrintStream(out, true));
        // The finally block puts the real streams back even when main throws, so later tests do
        // not read this script or print into this buffer.
        try {
            main.run(args);
        } finally {
            System.setIn(oldIn);
            System.setOut(oldOut);
        }
        return out.toString();
    }

    @Test
    public void graphShell() throws Exception {
        // Two nodes and edge 0->1, three queries, then failing commands: edge to the missing node
        // 5, repeated node 0, absent edge 1->0, unknown keyword and a non-numeric id; clone comes
        // last.
        String out = run(Graph::main, "an 0\nan 1\nae 0 1\nSucc 0\nhas 1\nnewId\n"
                         + "ae 0 5\nan 0\nre 1 0\nfoo\nan x\nclone\n");
        assertTrue(out.contains("-- Succs(0): 1 \n"));
        assertTrue(out.contains("-- Has 1, true"));
        assertTrue(out.contains("-- NewId: 2"));
        assertTrue(out.contains("-- Exception NoNodeId: Node does not exist in edge: [0,5]"));
        assertTrue(out.contains("-- Exception BadNodeId: Repeat Id: 0"));
        assertTrue(out.contains("-- Exception NoEdgeId: Edge does not exists: [1,0]"));
        assertTrue(out.contains("-- Unknown Keyword"));
        assertTrue(out.contains("-- Node command expect a number id"));
        // Each node prints as Ns(id) with its predecessor list, then its successor list.
        assertTrue(out.contains("-- New graph:\nGraph G={ (Ns(1):[0]:[]) (Ns(0):[]:[1])}{[0,1]}"));
    }

    static final String READ = "read\nT: 4\nR: 1\nt0: m1, 2.0 s3: 1 2 3\nt1: m1, 3.5 s1: 3\n"
        + "t2: m1, 1 s1: 3\nt3: m1, 4.0 s0:\n";

    @Test
    public void taskGraphShell() throws Exception {
        // trans works on a clone, so the later print still shows three successors for t0; reduce 1
        // then leaves only 0 and 2 as predecessors of 3.
        String out = run(TaskGraph::main, READ + "check\ntrans\nstdag\nprint\nreduce 1\nPred 3\n");
        assertTrue(out.contains("-- StDAG: true, Root: 0, Leaf: 3"));
        // trans drops the transitive edge 0->3 on its clone
        assertTrue(out.contains("t0: m1, 2.0 s2:1 2 \n-- End NTSG"));
        assertTrue(out.contains("-- Root: 0, Leaf: 3"));
        assertTrue(out.contains("t0: m1, 2.0 s3:1 2 3 \n"));
        assertTrue(out.contains("-- Preds(3): 0 2 \n"));
    }

    @Test
    public void taskGraphShellMinimalLeavesSessionGraphAlone() throws Exception {
        String out = run(TaskGraph::main, READ + "minimal\nre 0 3\n");
        // minimal prints a reduced copy whose one edge 0->3 carries the list [0, 2, 1], while re 0
        // 3 afterwards returns the session's own unreduced edge with list [0].
        assertTrue(out.contains("{[0,3:[0, 2, 1],0.0]}"));
        assertTrue(out.contains("-- Edge: [0,3:[0],0.0]"));
    }

    @Test
    public void alg2TreeShell() throws Exception {
        // leaf takes the parent and then the new id; leaf 7 8 raises BadNodeId, and leaf 0 with
        // one number is refused.
        String out = run(Alg2Tree::main, "leaf 0 1\nleaf 1 2\nrn 2\nleaf 7 8\nleaf 0\n");
        assertTrue(out.contains("-- Node: ([2], L2, "));
        assertTrue(out.contains("-- Exception BadNodeId: insertLeaf: 8 with parent: 7"));
        assertTrue(out.contains("-- Edge command expect two numbers"));
    }

    @Test
    public void integerSetShell() throws Exception {
        // an and dn add or remove an element of set 0 or 1, rn tests membership, and union, inter
        // and delete combine set 1 into set 0.
        String out = run(IntegerSet::main, "an 0 5\nan 0 1\nan 0 3\nan 1 3\nan 1 4\n"
                         + "rn 0 3\nunion\ndn 0 1\ninter\ndelete\n");
        assertTrue(out.contains("-- Set: 0 Elem: 3 is true"));
        assertTrue(out.contains("Set[0]: [1, 3, 4, 5]\n"));
        assertTrue(out.contains("Set[0]: [3, 4, 5]\nSet[1]: [3, 4]\nSet[0]: [3, 4]\n"));
        assertTrue(out.endsWith("Set[0]: []\nSet[1]: [3, 4]\n"));
    }

    @Test
    public void groupSetShell() throws Exception {
        // ll returns group 3's ( 1) and the two fl calls return ( 0 1) and then ( 0), so each call
        // removes the group it returns.
        String out = run(GroupSet::main, "add 0 2\nadd 0 1\nadd 1 3\nadd 1 1\ngl 1\nnl\nml\nll\nfl\nfl\n");
        assertTrue(out.contains("-- 1( 0 1)"));
        assertTrue(out.contains("-- NumGroups 3"));
        assertTrue(out.contains("-- MaxGroups 3"));
        assertTrue(out.contains("-- ( 1)\nGroupSet[ 1( 0 1) 2( 0)]\n-- ( 0 1)\nGroupSet[ 0( 0)]\n-- ( 0)\n"));
    }

    @Test
    public void edgesGroupSetShell() throws Exception {
        // Merging 0 into 2 appends (1,2) after group 2's edges; ll 0 removes that group, so the
        // following fl 0 finds no level.
        String out = run(EdgesGroupSet::main, "add 1 2 0\nadd 3 4 2\ngl 2\nadd 5 6 2\n"
                         + "merge 0 2\nnl 0\nll 0\nfl 0\n");
        assertTrue(out.contains("-- 2( (3,4))"));
        assertTrue(out.contains("EdgesGroupSet[ 2 (3,4) (5,6) (1,2)]"));
        assertTrue(out.contains("-- NumGroups 1"));
        assertTrue(out.contains("-- ( (3,4) (5,6) (1,2))"));
        assertTrue(out.contains("-- No level"));
    }

    @Test
    public void joiningGroupsShell() throws Exception {
        // join 1 2 makes 2 the effective id of 1 and its elements [2, 1]; jmin 2 0 then moves that
        // group to id 0.
        String out = run(JoiningGroups::main, "join 1 2\ngetId 1\ngetElems 2\njmin 2 0\ngetId 1\n", "4");
        assertTrue(out.contains("EffId(1) = 2"));
        assertTrue(out.contains("Elements(2) = [2, 1]"));
        assertTrue(out.contains("EffId(1) = 0"));
    }
}
