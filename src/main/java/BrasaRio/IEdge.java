package BrasaRio;

import java.io.Serializable;

/**
 * Datová struktura pro hranu
 * 
 */
public interface IEdge extends Serializable{

    /**
     * Vrátí cíli uzel hrany
     * @return
     */
    public INode getNode();

    /**
     * Vrací cenu hrany
     * @return
     */
    public double getCost();

    /**
     * Nastaví ceu hrany
     * @param cost
     */
    public void setCost(double cost);

    /**
     * Porovnání s objektem
     * @param obj
     * @return
     */
    public boolean equals(Object obj);
}
