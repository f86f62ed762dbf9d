/*
 * Exercises route finding: the console demo class test, repeated Dijkstra searches on one Map,
 * which nodes a Graph built from a start node holds, and the order kept by NodePriorityQueue.
 * captureOut redirects System.out so printed lines can be compared as text.
 */
package BrasaRio;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Point;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import org.junit.jupiter.api.Test;

/**
 * Hledání cesty: Graph, Dijkstra, NodePriorityQueue a konzolová ukázka test.
 */
public class RouteTest {

    private static String captureOut(Runnable r) {
        PrintStream old = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setOut(new PrintStream(out, true));
        try {
            r.run();
        } finally {
            System.setOut(old);
        }
        return out.toString();
    }

    /** Tak, jak cestu hledá PanelGraf.findPathDijkstra. */
    private static ArrayList<INode> findPath(IMap map, INode from, INode target) {
        // Dijkstra reads and writes distances stored on the nodes, as the getDistance checks after
        // each search show, so every node is reset before each new search.
        Iterator<INode> it = map.getIterator();
        while (it.hasNext()) it.next().resetDistance();
        // The Graph is built from the start node, so it holds only nodes reachable from it.
        Dijkstra alg = new Dijkstra(new Graph(from));
        alg.start();
        return alg.getPath(target);
    }

    @Test
    public void demoPrintsRouteFromBToE() {
        String out = captureOut(() -> test.main(new String[0]));
        // The demo route runs from B to E with length 26, then lists the nodes in order.
        assertTrue(out.startsWith("E\n26.0\nKompletni cesta:\nB\nA\nC\nE\n"), out);
    }

    @Test
    public void repeatedSearchesOnOneMapFindShortestRoutes() {
        Map map = new Map();
        for (int i = 0; i < 5; i++) map.addNode(new Point(i * 10, 0));
        INode[] n = new INode[5];
        Iterator<INode> it = map.getIterator();
        for (int i = 0; i < 5; i++) n[i] = it.next();
        map.addOutgoingEdge(n[0], n[1], 10);
        map.addOutgoingEdge(n[1], n[2], 10);
        // The direct edge 0–2 costs 30, more than 0–1–2 at 20, so the search must go through n1;
        // the directed edge 2→3 adds 10 for a total of 30.
        map.addOutgoingEdge(n[0], n[2], 30);
        map.addOutgoingEdgeDirected(n[2], n[3], 10);

        assertEquals(Arrays.asList(n[0], n[1], n[2], n[3]), findPath(map, n[0], n[3]));
        assertEquals(30.0, n[3].getDistance());
        assertEquals(Arrays.asList(n[2], n[1], n[0]), findPath(map, n[2], n[0]));
        assertEquals(20.0, n[0].getDistance());
        // n3 has no edge back, and an unreachable target yields a list holding just the target
        // while its distance stays infinite.
        assertEquals(Arrays.asList(n[0]), findPath(map, n[3], n[0]), "jednosměrná hrana");
        assertEquals(Arrays.asList(n[4]), findPath(map, n[0], n[4]), "nedosažitelný cíl");
        assertEquals(Double.POSITIVE_INFINITY, n[4].getDistance());
    }

    @Test
    public void graphHoldsOnlyNodesReachableFromFirst() {
        INode a = new Node(0, "A", new Point(0, 0));
        INode b = new Node(1, "B", new Point(1, 0));
        INode c = new Node(2, "C", new Point(2, 0));
        INode d = new Node(3, "D", new Point(3, 0));
        a.addOutgoingEdgeDirected(b, 1);
        b.addOutgoingEdge(c, 2);
        // d reaches a but is not reachable from a, so the graph lists only a, b and c.
        d.addOutgoingEdgeDirected(a, 1);
        a.setDistance(4.0);

        Graph g = new Graph(a);
        assertEquals(Arrays.asList(a, b, c), g.getNodes());
        assertEquals(4.0, g.getDistance(0));
        // An index past the three nodes gives NaN rather than an exception.
        assertTrue(Double.isNaN(g.getDistance(3)));
        // b was never given a distance, so it prints Infinity.
        assertTrue(captureOut(g::print).startsWith("A 4.0\nB Infinity\n"));
        assertTrue(new Graph(null).getNodes().isEmpty());
    }

    @Test
    public void queueReordersNodeAfterUpdate() {
        INodePriorityQueue q = new NodePriorityQueue();
        INode a = new Node(0, "A", new Point(0, 0));
        INode b = new Node(1, "B", new Point(1, 0));
        INode c = new Node(2, "C", new Point(2, 0));
        a.setDistance(1.0);
        b.setDistance(2.0);
        q.add(Arrays.asList(a, b, c));
        // c's distance is lowered after it was queued, and update re-sorts it ahead of a.
        c.setDistance(0.5);
        assertTrue(q.update(c));
        assertEquals("Size of Q=3\nC distance=0.5\nA distance=1.0\nB distance=2.0\n", captureOut(q::printPQ));
        assertSame(c, q.remove());
        assertSame(a, q.remove());
        // update returns false for a node that is no longer in the queue.
        assertFalse(q.update(c));
        assertSame(b, q.remove());
        assertTrue(q.isEmpty());
    }
}
