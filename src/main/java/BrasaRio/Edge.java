package BrasaRio;

import java.util.Objects;

/**
 * Datová struktura pro hranu
 * 
 */
public final class Edge implements IEdge{
	/** Koncový uzel hrany */
	private INode node;
	/** Cena hrany */
	private double cost;

	/**
	 * Konstruktor
	 * @param node Cílové uzel hrany
	 * @param cost Cena převzatá od uzlu, ze kterého hrana vychází
	 */
	public Edge(INode node, double cost){
		this.node = node;
		this.cost = cost;
	}

	/**
	 * Vrátí cílový uzel hrany
	 * @return INode
	 */
	public INode getNode(){return node;}

	/**
	 * Vrátí cenu hrany
	 * @return double
	 */
	public double getCost(){return cost;}

        /**
         * Vrací reprezentantní řetězce hrany
         * @return String
         */
        @Override
        public String toString(){
            // The cost is rounded only in the text; for example, 2.6 prints as 3.
            return node + " - " + Math.round(cost);
        }

        /**
         * Porovnání objektu
         * @param obj
         * @return bollean
         */
        @Override
        public boolean equals(final Object obj){
            // Two edges are equal when their target nodes are equal, whatever their cost.
            // Node.removeEdge relies on this.
            if(obj instanceof IEdge){
                IEdge edge =  (IEdge) obj;

                if(Objects.equals(edge.getNode(), this.node)){
                    return true;
                }
                return false;
            }

            return false;
        }

        /**
         * Generování hasch
         * @return int
         */
        @Override
        public int hashCode() {
            int hash = 7;
            hash = 59 * hash + (this.node != null ? this.node.hashCode() : 0);
            return hash;
        }

    /**
     * Nastavení ceny
     * @param cost
     */
        public void setCost(final double cost) {
            this.cost = cost;
        }
}
