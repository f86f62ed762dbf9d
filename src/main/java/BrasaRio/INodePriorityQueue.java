package BrasaRio;

import java.util.Collection;

/**
 * remove returns the node with the smallest distance. After changing the distance of a queued
 * node, call update, or the order goes stale.
 */
public interface INodePriorityQueue {

    /**
     * Standartní část rozhraní
     * @param node
     * @return boolean
     */
    boolean add(INode node);

    /**
     * Přidáni celé kolekce do prioritní fronty
     * @param nodes
     * @return boolean
     */
    boolean add(Collection<INode> nodes);

    boolean isEmpty();

    /**
     * Metoda odebrání uzlu, jenž má nejnhzší
     * cenu
     * @return INode
     */
    INode remove();

    /**
     * Metoda updatu objektu v prioritní frontě,
     * tozn. jeho znova zarazení.
     * Důležité v případě aplikace takového algoritmu, který
     * provádí optimalizaci, tozn. změnu ceny či jiného
     * ordering parametru.
     * @param obj Objekt, který se má nachání řadit
     * @return booollean
     */
    boolean update(INode obj);

    void printPQ();
}
