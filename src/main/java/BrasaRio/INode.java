package BrasaRio;

import java.awt.Point;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * Datová struktura pro uzel
 * 
 */
public interface INode extends Comparable<INode>, Serializable{
    /* Metoda pro přidání hrany vedoucí od tohoto uzlu
     * @param node Uzel, na který cíil tato hrana
     * @param cost Cena spojeni
     */
    public boolean addOutgoingEdgeDirected( INode node, double cost);

    /**
     * Přidání "obousměrné" hrany
     * @param node
     * @param cost
     * @return boolean
     */
    public boolean addOutgoingEdge( INode node, double cost);

    /**
     * Odstranění hrany
     * @param target
     */
    public boolean removeEdge(INode target);

    /**
     * Odstranění uzlu z prilehlych uzlů
     * @param target
     */
    void removeNodesFromOutgoingEdges(INode target);

    /**
     * Implementace Comparable pro řazení
     * @param o
     * @return int
     */
    public int compareTo(INode o);

    /**
     * Vrací souřadnice uzlu
     * @return Point
     */
    public Point getCoords();

    /**
     * Nastavení pozice uzlu
     * @param coords
     * @param scale
     */
    public void setPosition(Point coords, double scale);

    /**
     * Vrací vzdálenost uzlu
     * @return Double
     */
    public Double getDistance();

    /**
     * Vrací identifikační číslo
     * @return int
     */
    public int getId();

    /**
     * Vrací jméno uzlu
     * @return String
     */
    public String getName();

    /**
     * Vrací pole všech přilehlých uzlů
     * @return ArrayList<IEdge>
     */
    public ArrayList<IEdge> getOutgoingEdges();

    /**
     * Nastavení vzdálenosti
     * @param distance
     */
    public void setDistance(Double distance);

    /**
     * Metoda pro označení navštěveného uzlu, nad kterým algoritmus aktuálně pracuje
     * @param visited
     */
   public void setVisited(boolean visited);

    /**
     * Vrací reprezentantní řetězec, v tomto případě jméno
     * @return String
     */
    public String toString();

   /**
    * Resetování vzdáleností
    */
   public void resetDistance();

   /**
    * Přepočítání cen
    * @param scale
    * @return boolean
    */
   public boolean recountEdgeCost(double scale);

}
