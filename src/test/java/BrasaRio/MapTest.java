/*
 * Checks Map's edge bookkeeping on a three-node map with scale 2: undirected edges are added and
 * removed in both directions, duplicates are rejected, removing a node drops edges pointing at it,
 * nodes with equal hashes stay distinct, and scale or position changes recount costs. The last
 * test saves the map and checks the text of graph.xml. JUnit makes a new instance for each test,
 * so every test starts from the same fresh map built in the constructor.
 */
package BrasaRio;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Point;
import java.nio.file.Files;
import java.nio.file.Path;
import org.junit.jupiter.api.Test;

/**
 * Pravidla hran grafu (Map, Node, Edge) a uložení do graph.xml.
 */
public class MapTest {

    private final Map map = new Map(2);
    private final INode a, b, c;

    public MapTest() {
        // Consecutive points are 5 apart (a 3-4-5 triangle), a distance the scale test relies on.
        map.addNode(new Point(0, 0));
        map.addNode(new Point(3, 4));
        map.addNode(new Point(6, 8));
        a = node(0);
        b = node(1);
        c = node(2);
    }

    /**
     * Relies on the iterator returning nodes in insertion order, so index 1 is the node named V1.
     */
    private INode node(int index) {
        java.util.Iterator<INode> it = map.getIterator();
        for (int i = 0; i < index; i++) it.next();
        return it.next();
    }

    /**
     * Returning NaN when there is no edge makes any assertEquals against a number fail.
     */
    private static double cost(INode from, INode to) {
        for (IEdge e : from.getOutgoingEdges()) {
            if (e.getNode() == to) return e.getCost();
        }
        return Double.NaN;
    }

    @Test
    public void edgesAreAddedAndRemovedInBothDirections() {
        assertEquals("V1", b.getName());
        assertTrue(map.addOutgoingEdge(a, b, 5));
        // Cost is the given 5 times scale 2, and the reverse edge carries the same cost.
        assertEquals(10, cost(a, b));
        assertEquals(10, cost(b, a));
        assertFalse(map.addOutgoingEdge(a, b, 7), "duplicitní hrana");
        assertFalse(map.addOutgoingEdge(b, a, 7), "duplicitní zpětná hrana");
        assertEquals(1, a.getOutgoingEdges().size());

        // Directed edge: cost 1 × 2 = 2, and c gets no edge back.
        assertTrue(map.addOutgoingEdgeDirected(b, c, 1));
        assertEquals(2, cost(b, c));
        assertTrue(c.getOutgoingEdges().isEmpty());

        // Removing b→a also removes a→b.
        assertTrue(map.removeEdge(b, a));
        assertTrue(a.getOutgoingEdges().isEmpty());
        assertFalse(map.removeEdge(b, a));

        map.addOutgoingEdge(a, c, 1);
        // Removing c also drops a→c and b→c from the remaining nodes.
        assertTrue(map.removeNode(c));
        assertEquals(2, map.size());
        assertTrue(a.getOutgoingEdges().isEmpty());
        assertTrue(b.getOutgoingEdges().isEmpty());
        assertFalse(map.removeNode(null));
    }

    @Test
    public void nodesWithEqualHashStayDistinct() {
        Map big = new Map();
        big.addNode(new Point(0, 229));
        // Node 0 at (0,229) and the last of the 4097 nodes at (1018,384) have equal hash codes, as
        // the assertion below confirms; edges must still tell them apart.
        for (int i = 1; i < 4096; i++) big.addNode(new Point(10, 10));
        big.addNode(new Point(1018, 384));
        java.util.Iterator<INode> it = big.getIterator();
        INode v0 = it.next(), x = it.next(), far = null;
        while (it.hasNext()) far = it.next();
        assertEquals(v0.hashCode(), far.hashCode());

        assertTrue(big.addOutgoingEdge(x, v0, 1));
        assertTrue(big.addOutgoingEdge(x, far, 1), "hrana k jinému vrcholu se stejným hashem");
        assertTrue(big.removeEdge(x, far));
        assertEquals(1, x.getOutgoingEdges().size());
        assertSame(v0, x.getOutgoingEdges().get(0).getNode());
        // The reverse edge v0→x remains after x→far is removed.
        assertEquals(1, v0.getOutgoingEdges().size());
    }

    @Test
    public void scaleAndMoveRecountCostsBothWays() {
        map.addOutgoingEdge(a, b, 1);
        // After setScale the cost is recounted from the point distance, 5 × 0.5 = 2.5 both ways,
        // not from the 1 passed when adding.
        map.setScale(0.5);
        assertEquals(2.5, cost(a, b), 1e-9);
        assertEquals(2.5, cost(b, a), 1e-9);

        // A scale of 0 leaves costs unchanged.
        map.setScale(0);
        assertEquals(2.5, cost(b, a), 1e-9);

        map.setScale(1);
        assertTrue(map.setPosition(b, new Point(0, 10)));
        // With b moved to (0,10) it is 10 from a, times scale 1.
        assertEquals(10, cost(a, b), 1e-9);
        assertEquals(10, cost(b, a), 1e-9);
        // A node that is not in the map cannot be moved.
        assertFalse(map.setPosition(new Node(9, new Point(1, 1)), new Point(2, 2)));
    }

    @Test
    public void saveXmlWritesNodesEdgesAndCopyright() throws Exception {
        // 1/3 × scale 2 is expected in the file rounded to 0.67.
        map.addOutgoingEdge(a, b, 1 / 3.0);
        map.setCopyright("<a> & b");
        map.saveXML();

        String xml = new String(Files.readAllBytes(Path.of("graph.xml")), "UTF-8").replaceAll("\\s", "");
        assertTrue(xml.startsWith("<graph><scale>2.0</scale><copy>&lt;a&gt;&amp;b</copy>"), xml);
        assertTrue(xml.contains("<N><id>0</id><coo><x>0</x><y>0</y></coo><ES><E><id>1</id><cos>0.67</cos></E></ES></N>"), xml);
        assertTrue(xml.contains("<N><id>2</id><coo><x>6</x><y>8</y></coo><ES></ES></N></graph>"), xml);
    }
}
