package BrasaRio;

import java.awt.Point;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;

/**
 * Datová struktura pro uzel
 * 
 */
public class Node implements INode {
    /** Seznam hran vedoucích od tohoto uzlu */
    private ArrayList<IEdge> outgoingEdges = new ArrayList();
    /** Jméno uzlu */
    private String name;
    /** PosiceUzlu v topologickém prostoru */
    private Point coords;
    /** Identifikační číslo uzlu */
    private int id;
    /** Indikační proměnná, která vyznačuje, zda je uzel navštíven */
    private boolean visited;
    /** Vzdálenost uzlu */
    private Double distance = Double.POSITIVE_INFINITY;

    /**
     * Konstruktor
     * @param id Identikátor uzlu
     * @param coords Souřadnice uzlu
     */
    public Node(int id, Point coords){
        this.coords = coords;
        this.id = id;
        // The default name is "V" followed by the id; for example, id 3 gives V3.
        this.name = "V"+id;
        this.visited = false;
    }


    /**
     * Konstruktor
     * @param id
     * @param name
     * @param coords
     */
    public Node(int id, String name, Point coords){
        this.coords = coords;
        this.name = name;
        this.id = id;
        this.visited = false;
    }

    /**
     * Pro hranu vedoucí od tohoto uzlu
     * @param node Uzel, na který povede tato hrana
     * @param cost Cena hrany
     * @return boolean
     */
    @Override
    public boolean addOutgoingEdgeDirected( INode node, double cost){
        // Duplicates are not checked here, and ArrayList.add always returns true.
        return outgoingEdges.add(new Edge(node, cost));
    }

    /**
     * Abych mohl udělat porovnatelnou prioritní frontu
     * @param o Node
     * @return int
     */
    @Override
    public int compareTo(INode o){
        // Double.compareTo puts infinity after every finite value, so unreached nodes come out of
        // the queue last.
        return getDistance().compareTo(o.getDistance());
    }

    @Override
    public void setVisited(boolean visited){
        this.visited = visited;
    }
    /**
     * Gettery a setery
     */
    @Override
    public String getName(){return name;}

    /**
     * Vrátí pole ukazatelů uzlů pro hrany odcházející z uzlu
     * @return Pole ukazatelů uzlů pro hrany odcházející z uzlu
     */
    @Override
    public ArrayList<IEdge> getOutgoingEdges(){return outgoingEdges;}

    /**
     * Vrátí souřadnice uzlu
     * @return Point
     */
    @Override
    public Point getCoords(){return coords;}
    /**
     * Vrátí identifikační číslo uzlu
     * @return int
     */
    @Override
    public int getId(){return id;}
    /**
     * Získaní vzdálenost
     * @return Double
     */
    @Override
    public Double getDistance() {return distance;}
    /**
     * Nastavení vzdálenost
     * @param distance Nová vzdálenost
     */
    @Override
    public void setDistance(final Double distance) {
        // If this node is in a priority queue, the queue must be told through update.
        this.distance = distance;
    }

    /**
     * Přidání "obousměrné" cesty
     * @param node
     * @param cost
     */
    @Override
    public boolean addOutgoingEdge( INode node, double cost){
        // If edge does not exist, add it
        if(isEdgeExist(node) == false && this.addOutgoingEdgeDirected( node, cost)){
            // add reciprocal edge
            node.addOutgoingEdgeDirected(this, cost);
        } else {
            // This is reached when an edge to node already exists, and nothing is added. The
            // reverse edge is added with the same cost and without a check on the other side.
            return false;
        }
        return true;
    }

    /**
     * Comparing id and coordinates
     * @param obj
     * @return boolean
     */
    @Override
    public boolean equals(final Object obj) {
        if(obj instanceof INode){
            INode node = (INode) obj;

            // Equality follows the id and coordinates. A node must not be moved while it
            // is a key in a hash-based map, such as the predecessors in Dijkstra.
            if(node.getId() == this.id && Objects.equals(node.getCoords(), this.coords)){
                return true;
            }
            return false;
        }
        return false;
    }

    /**
     * Hasch
     * @return Node hash.
     */
    @Override
    public int hashCode() {
        int hash = 7;
        // Example: hash = 73 * (73 * 7 + coords.hashCode()) + id.
        hash = 73 * hash + (this.coords != null ? this.coords.hashCode() : 0);
        hash = 73 * hash + this.id;
        return hash;
    }

    /**
     * Odstranění hrany
     * @param target
     * @return boolean
     */
    @Override
    public boolean removeEdge(final INode target) {
        // The cost of 0 does not matter, because Edge equality looks only at the target node.
        IEdge rmEdge = new Edge(target, 0);
        if(outgoingEdges.contains(rmEdge) == true){
            // ArrayList.remove removes only the first matching edge.
            if(outgoingEdges.remove(rmEdge) == true){
                // This also removes the reverse edge. For A.removeEdge(B), B.removeEdge(A) removes
                // B to A, then calls A.removeEdge(B), which finds nothing and ends.
                target.removeEdge(this);
                return true;
            }
            else
                return false;
        }
        return false;
    }

    /**
     * toString
     * @return String
     */
    @Override
    public String toString(){
        return getName() ;
    }

    /**
     * Resetovací metoda resetuje vzdálenosti přilehlých uzlů
     */
    @Override
    public void resetDistance(){
        // This resets the distances of the neighbours, not this node's own distance.
        Iterator<IEdge> i = outgoingEdges.iterator();
        while(i.hasNext()){
            IEdge edge = i.next();
            edge.getNode().setDistance(Double.POSITIVE_INFINITY);
        }
    }

    /**
     * Porovná, zda hrana již existuje
     * @param node Uzel, jenž je hledán v kolekci prlehlých uzlů
     * @return boolean
     */
    private boolean isEdgeExist(final INode node) {
        Iterator<IEdge> i = outgoingEdges.iterator();
        while(i.hasNext()){
            IEdge edge = i.next();
            if(edge.getNode().equals(node)){
                return true;
            }
        }
        return false;
    }



    /**
     * Nastavení pozice vedlo by ke změne ceny
     * @param coords
     * @param scale
     */
    @Override
    public void setPosition(Point coords, double scale){
        this.coords = coords;
        // Moving a node changes the costs of its edges in both directions.
        this.recountEdgeCost(scale);
    }

    /**
     * Metoda pro změnu cen hran vedených od uzlu
     * navíc je totiž zapotřebí napřímo postupně měnit i ceny, jež se nachází
     * přímo v prilehlých uzlech, tzn. v obousmeném spoji cesty
     * @param scale
     * @return boolean
     */
    @Override
    public boolean recountEdgeCost(final double scale){
      Iterator<IEdge> it = outgoingEdges.iterator();
      IEdge edge = null;
      IEdge edgeSecond = null;
      // A scale of zero or less leaves all costs unchanged and returns false.
      if(scale>0){
          // Iterating over all outgoing edges and changing their costs
          // according to scale
          while(it.hasNext()){
              edge = it.next();
              // The cost is the Euclidean distance times scale; for example, (0,0) to (10,10) at
              // scale 1 gives about 14.14.
              edge.setCost(getCoords().distance(edge.getNode().getCoords())*scale);

              //sekundární iterator pro vybrané uzly
              Iterator<IEdge> it2 = edge.getNode().getOutgoingEdges().iterator();
              while (it2.hasNext()) {
                  edgeSecond = it2.next();

                  // The reverse edge gets the same cost, so two-way links stay symmetric.
                  if(edgeSecond.getNode().equals(this)){
                      edgeSecond.setCost(getCoords().distance(edge.getNode().getCoords())*scale);
                  }
              }
          }
          return true;
        }
        return false;
    }


    @Override
    public void removeNodesFromOutgoingEdges(INode node){
        Iterator<IEdge> i = outgoingEdges.iterator();
        while(i.hasNext()){
            if(i.next().getNode().equals(node)){
                // Iterator.remove deletes every edge to node without a
                // ConcurrentModificationException.
                i.remove();
            }
        }
    }
}
