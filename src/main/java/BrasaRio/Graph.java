package BrasaRio;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Datová struktura pro Graf
 * 
 */
public class Graph {
    /** Vstupní uzel grafu */
    private INode firstNode;
    /** Všechny uzly grafu */
    private ArrayList<INode> nodes = new ArrayList();
    /** Informace pro procházení grafu */
    private ArrayList<Integer> visited = new ArrayList();

    /**
     * Konstruktor
     * @param firstNode
     */
    public Graph(INode firstNode){
        this.firstNode = firstNode;
        // Only nodes reachable from firstNode along outgoing edges end up in nodes.
        discoverGraph();
    }

    /**
     * Kakýsi reload, kterým se protáhne uložený graf.
     * @param firstNode
     */
    public void init(INode firstNode){
        this.firstNode = firstNode;
        // Earlier contents of nodes and visited are dropped, so the pass starts afresh.
        nodes.clear();
        visited.clear();
        discoverGraph();
    }

    /**
     * Protáhnutí grafu od počátečního uzlu, za side effects
     * které toto dělá, je vytažení uzlů z grafu do mého 
     * vnitřního kontejneru nodes.
     */
    private void discoverGraph(){
        // A null first node leaves the graph with no nodes.
        if(firstNode != null){
            // pridani prvniho uzlu do kolekce s uzly 
            this.getNodes().add(this.getFirstNode());
            // pridani do pole navstiveno
            visited.add(this.getFirstNode().getId());
            // pro vsechny jeho prilehli uzly provedu rekurzivni pruchod
            Iterator<IEdge> i = this.getFirstNode().getOutgoingEdges().iterator();
            while(i.hasNext()){
                IEdge edge = i.next();
                // a pokud nema uzel nebyl jeste navsti
                if(visited.contains(edge.getNode().getId()) == false){
                    // Nodes are told apart by getId, so two nodes with the same id are treated as
                    // one.
                    dfs(edge.getNode());
                }
            }
        }
    }

    /**
     * Rekurzivní průchod grafem, aní nic heuristicky složitějšího
     * @param node Uzel od kterého má protáhnutí grafu začít
     */
    private void dfs(INode node){
        // The node is marked before its edges are followed, so the reverse edge of a two-way link
        // does not recurse back into it.
        visited.add(node.getId());
        this.getNodes().add(node);
        Iterator<IEdge> i = node.getOutgoingEdges().iterator();
        while(i.hasNext()){
            IEdge edge = i.next();
            if(visited.contains(edge.getNode().getId()) == false){
                dfs(edge.getNode());
            }
        }
    }

    /**
     * Výpis popisů uzlů grafu
     */
    public void print(){
        Iterator<INode> i =  this.getNodes().iterator();
        while(i.hasNext()){
            INode n = i.next();
            System.out.println(n.getName() + " " + n.getDistance());
        }
    }

    /**
     * Vrátí vzdálenost
     * @param nodeID Cílový uzel
     * @return double
     */
    public double getDistance(int nodeID){
        Iterator<INode> i =  nodes.iterator();
        while(i.hasNext()){
            INode n = i.next();
            if(n.getId() == nodeID){
               // Callers must test for NaN with Double.isNaN, because NaN compares false to
               // everything.
               return n.getDistance();
            }
        }
        // nenasel se, vracim neco co nema smysl
        return Double.NaN;
    }

    /**
     * Gettery
     */
    public INode getFirstNode(){return firstNode;}
    /**
     * This returns the live list, and discoverGraph itself adds through it. Changes made by
     * callers change the graph's node set.
     */
    public ArrayList<INode> getNodes(){return nodes;}

}
