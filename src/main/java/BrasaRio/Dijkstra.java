package BrasaRio;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Provedení algoritmu s využíváním prioritní fronty.
 * 
 */
public class Dijkstra 
{
    /** Použitý graf */
    private Graph graph;
    /** Vnitřní prioritní fronta */
    private INodePriorityQueue queue = new NodePriorityQueue();
    // predchudce ochuzeneho uzlu o nejmensi vzdalenost
    /** Uchováním jednotlivých stavů algoritmu */
    private java.util.Map<INode,INode> predecessors = new HashMap();


    /**
     * Konstruktor
     * @param g Použiný graf
     */
    public Dijkstra(Graph g){
        // A null graph leaves the queue empty, so start() ends at once and every path holds only
        // its target.
        if(g != null){
            graph = g;
            // inicializace prvního uzlu
            graph.getFirstNode().setDistance(0.0);
            // The first node gets distance 0 before the nodes are queued, because the
            // PriorityQueue places each node by the distance it has when added. The other nodes
            // keep the distance they already hold.
            queue.add(graph.getNodes());
        }
    }


    /**
     * Spuštění algoritmu
     */
    public void start(){
        while (!queue.isEmpty()){
            // vyber_soucasny_uzel
            INode n = queue.remove();
            Iterator<IEdge> j = n.getOutgoingEdges().iterator();

            while(j.hasNext()){
                IEdge e = j.next();
                INode adjNode = e.getNode();

                // Example: a node at distance 0 with an edge of cost 5 gives 5, which beats a
                // distance of infinity.
                Double newPossiblePathCost = e.getCost() + n.getDistance();
                // The heap does not reorder itself when a distance changes, so after setDistance
                // the node must go through update.
                if (newPossiblePathCost < adjNode.getDistance()) {
                    // vzdalenost
                    adjNode.setDistance(newPossiblePathCost);
                    // update
                    queue.update(adjNode);
                    // Only the last improvement is kept, which is the shortest link found into
                    // adjNode.
                    predecessors.put(adjNode, n);
                }
            }
        }
    }


    /**
     * Získání nejkratší cesty
     * Použiji akumulátor, ve kterém budou ukládat postupně z aktuálního koncového uzlu
     * postupně předchůdce uzlu z toho začínajícího.
     * Tyto předchůdce tedy postupně získávám z předchdůce až na počáteční index
     * @param target Uzel, která je cílem cesty
     * @return Nejkratší cesta ve správném pořadí
     */
    public ArrayList<INode> getPath(INode target){
        ArrayList<INode> path = new ArrayList();
        INode step = target;
        path.add(step);
        // The walk stops at a node with no predecessor. That is the first node, or the target
        // itself if it was never reached, which gives a one-element path.
        while (predecessors.get(step) != null){
            step = predecessors.get(step);
            path.add(step);
        }
        // mapa je načítána od cíle, tudiž jej musím obrátit
        Collections.reverse(path);
        return path;
    }

    /**
     * Získání nejkratší cesty pro výpis do konsole
     * Počet uzlů a nejkratší cesta dojehlo koncového uzlu
     * @param target Cíl, jehož vzdálenost je cílem získání
     */
    public void printPath(INode target){
        ArrayList<INode> path = new ArrayList();
        INode step = target;
        path.add(step);
        while (predecessors.get(step) != null){
            step = predecessors.get(step);
            path.add(step);
        }
        // zobrazeni cile
        System.out.println(target.getName());
        // An unreached target prints Infinity.
        System.out.println(target.getDistance());
        // mapa je nacitana otoce, takze je stale potreba ji obrátit
        Collections.reverse(path);
        System.out.println("Kompletni cesta:");
        for(INode n :path){
            System.out.println(n.getName());
        }
    }
}
