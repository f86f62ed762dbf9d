package BrasaRio;

import com.thoughtworks.xstream.XStream;

import java.awt.Point;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

public class Map implements IMap
{

  /** Kolekce uzlů grafu*/
  private ArrayList<INode> nodes;
  /** Čítač pro přidělování Id uzlům */
  private int id;

  /** Zmenseni ci zvetseni objektu (měřítko cen hran)
   */
  private double scale;
  /** Copyright grafu
   * 
   */
  private String copyright;

  /**
   * Konstruktor, který inicializuje pole struktury pro uzly
   */
  public Map() {
    // Ids start at 0 and grow by one with each addNode. clear resets them.
    nodes = new ArrayList();
    id = 0;
    this.scale = 1;
    this.copyright = "-";
  }

  /** Konstruktor s přednastaveným měřítkem
   * 
   * @param scale měřítko
   */
  public Map(double scale) {
    this.nodes = new ArrayList();
    this.id = 0;
    this.scale = scale;
    this.copyright = "-";
  }

  public void setCopyright(String copyright){
    if(copyright == null){
      this.copyright = "-";
    }else{
      this.copyright = copyright;
    }
  }

  /**
   * Vymaže perzistentní úložiště uzlů a resetuje Id
   */
  @Override
  public void clear() {
    nodes.clear();
    // After clear, new nodes reuse ids from 0, which may match nodes still referenced elsewhere.
    id = 0;
  }

  /**
   * Vrátí informaci zda je pole uzlů prázdné
   */
  @Override
  public boolean isEmpty(){

      return nodes.isEmpty();
  }

  /**
   * Vrátí velikost pole uzlů
   */
  @Override
  public int size(){

      return nodes.size();
  }

  /**
   * Metoda pro přidání uzlu do konejneru
   * @param coords Pozice uzlu
   * @return True pokud se uzel povede přidat
   */
  @Override
  public boolean addNode(Point coords) {
    // id++ passes the current value and then increments, giving V0, V1, and so on. Removing a node
    // never frees its id.
    return nodes.add(new Node(id++, coords));
  }

  /**
   * Přidání obousměrné vazby uzlů
   * @param from Počáteční uzel vazby
   * @param target Koncový uzel vazby
   * @param cost Cena cesty
   * @return true pokud se spojení cest povede
   */
  @Override
  public boolean addOutgoingEdge( INode from, INode target, double cost) {
    // The cost is scaled on insertion; for example, cost 10 with scale 0.5 stores 5.
    return from.addOutgoingEdge( target, cost * scale);
  }

  @Override
  public boolean addOutgoingEdgeDirected( INode from, INode target, double cost) {
    return from.addOutgoingEdgeDirected( target, cost * scale);
  }


  /**
   * Metoda pro prohledávání aktuálního stavu grafu, vrací iterator
   * přes pole nodes
   * 
   * @return iterator
   * 
   */
  @Override
  public Iterator getIterator() {
    return nodes.iterator();
  }

  /**
   * Odstranění hrany mezi uzly
   * @param from Uzel z ktereho odstranuju
    * @param target Uzel na který ukazuje
    */
  @Override
  public boolean removeEdge(INode from, INode target) {
    return from.removeEdge( target);
  }

  /** Removing node, its edges and his references to another node-outgoing edges
    * 
    * @param node Node to remove
    */
  @Override
  public boolean removeNode(INode node){
    // remove the node from all of the outgoing edges arrays
    Iterator<INode> i = nodes.iterator();
    // Every node drops its edges to the removed node before that node leaves the list.
    while(i.hasNext()){
      INode n =  i.next();
      n.removeNodesFromOutgoingEdges(node);
    }
    // remove the node from nodes array
    return nodes.remove(node);
  }



  /**
   * Metoda pro změnu pozice uzlu pokud v kontejneru nodes existuje
   * @param node Uzel, kterého bude měněna pozice
   * @param newCoords Nové souřadnice
   * @return True pokud existuje
   */
  @Override
  public boolean setPosition(INode node, Point newCoords){
    // contains uses Node.equals, which compares id and coordinates.
    if(nodes.contains(node) == true){
      node.setPosition(newCoords, scale);
      return true;
    } else {
      return false;
    }

  }

  /**
   *  Method for rescaling uzlů a cen
   * @param scale
   *
   */
  @Override
  public void setScale(double scale){

    // The new scale is stored even when it is not positive. In that case recountEdgeCost leaves
    // the costs unchanged, and all other costs are replaced by distance times scale.
    this.scale = scale;
    // prepocitani cen hran vsech uzlu podle noveho meritka
    Iterator<INode> i = nodes.iterator();
    INode node;
    while(i.hasNext()){
      node = i.next();
      node.recountEdgeCost(scale);
    }
  }

    /**
     * Metoda pro zaokrouhleni na dve desetinna mista
     * @param num
     * @return double
     */
    public static double round2(final double num){
    // Example: 3.14159 becomes 314.159, rounds to 314, and gives 3.14.
    double result = num*100;
    result = Math.round(result);
    result = result/100;
    return result;
  }

    /**
     * Uložení grafu do XML souboru graph.xml
     */
    @Override
    public void saveXML(){
        XStream xstream = new XStream();
        xstream.alias("Graph", ArrayList.class);

        String xml = new String();
        FileWriter fw = null;

        try
        {
            // save file
            File f = new File("graph.xml");
            // remove file contents
            if(f.exists() == true ){
                // The old file is removed, and FileWriter with append set to false writes from
                // empty.
                f.delete();
            }
            fw = new FileWriter(f, false);

            // if no alias used then id and cos will be passed as <int> and <double>
            xstream.alias("id", int.class);
            // These aliases give short tag names to the id, point and cost values written below.
            xstream.alias("coo", Point.class);
            xstream.alias("cos", double.class);
            // save the graph information
            xml += "<graph>";
            xml += "<scale>" + scale + "</scale>";
            // The & is replaced first so the & inside &lt; and &gt; is not escaped again.
            xml += "<copy>" + copyright.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;") + "</copy>";
            // save nodes
            Iterator<INode> i = nodes.iterator();
            while(i.hasNext()){
                INode n = i.next();
                xml += "<N>";
                // Each node is written as its id and coordinates, then its edges as target id and
                // cost. The ids are what link the nodes back together.
                xml += xstream.toXML(n.getId());
                xml += xstream.toXML(n.getCoords());
                xml += "<ES>";
                // save node edges
                Iterator<IEdge> e = n.getOutgoingEdges().iterator();
                while(e.hasNext()){
                    IEdge edge = e.next();
                    xml += "<E>";
                    xml += xstream.toXML(edge.getNode().getId());
                    // Costs are saved rounded to two decimals.
                    xml += xstream.toXML(round2(edge.getCost()));
                    xml += "</E>";
                }
                xml += "</ES>";
                xml += "</N>";
            }
            // end the graph information
            xml += "</graph>";

            fw.write(xml);
        }
        catch(IOException ex){
            // Errors are only printed, and the caller gets no sign of failure.
            System.err.println("Chyba IO: "+ex.toString());
        }
        catch(Exception ex){
            System.err.println("Chyba: "+ex.toString());
        }
        finally{
            // The only close, so the file is closed also when building or writing the XML fails.
            if(fw != null){
                try{ fw.close(); }catch(IOException ex){ System.err.println("Chyba IO: "+ex.toString()); }
            }
        }
    }
    
}
