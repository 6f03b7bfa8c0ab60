package app.core;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;
import com.badlogic.gdx.utils.ObjectMap;

import app.ui.View2;
import app.world.WorldMap;
import graph.Graph;

/**
 * Singleton that loads a node graph from JSON and finds paths between world positions by snapping
 * them to the nearest nodes.
 */
public class PathfindingGraph {

    /**
     * A graph node that caches distance and angle to each connected node, keyed by node id.
     */
    public static class Node{
        // Variables.
        private int id;
        private Vector2 position;
        private int[] connectedIds;
        /**
         * This map is shared with every node, so every connected id must be loaded before
         * computeEdges runs.
         */
        private ObjectMap<Integer, Node> nodes;
        private ObjectMap<Integer, Float> distances;
        private ObjectMap<Integer, Float> angles;

        /**
         * Constructor.
         *
         * @param id id of node.
         * @param x x coordinate.
         * @param y y coordinate.
         * @param connectedIds ids of connected nodes.
         * @param nodes all nodes.
         */
        public Node(int id, float x, float y, int[] connectedIds, ObjectMap<Integer, Node> nodes){
            this.id = id;
            this.position = new Vector2(x, y);
            this.connectedIds = connectedIds;
            this.nodes = nodes;
            this.distances = new ObjectMap<>();
            this.angles = new ObjectMap<>();
        }

        /**
         * Compute distances and angles to connected nodes.
         */
        public void computeEdges(){
            // For each connected node.
            for(int connectedNode : connectedIds){
                // Get angle to node.
                float angle = new Vector2(position).sub(nodes.get(connectedNode).getPosition()).angle();
                // Set distances to node and angles to node.
                distances.put(connectedNode, position.dst(nodes.get(connectedNode).getPosition()));
                // The angle is taken on the vector from the neighbor to this node. It is stored
                // but never read.
                angles.put(connectedNode, angle);
            }
        }

        /**
         * Get connected ids.
         *
         * @return connected ids.
         */
        public int[] getConnectedIds(){
            return connectedIds;
        }

        /**
         * Get distance to node.
         *
         * @return distance to node.
         */
        public float getDistance(int nodeId){
            // Unboxes a Float, so an id that is not connected throws NullPointerException.
            return distances.get(nodeId);
        }

        /**
         * Get position.
         *
         * @return position.
         */
        public Vector2 getPosition(){
            return position;
        }

        /**
         * Get id.
         *
         * @return id.
         */
        public int getId(){
            return id;
        }
    }

    // Instance
    private static PathfindingGraph instance = new PathfindingGraph();
    // Variables.
    private ObjectMap<Integer, Node> nodes;
    private Graph graph;
    private Array<View2> pendingUpdates = new Array<>();

    /**
     * Constructor.
     */
    private PathfindingGraph(){

    }

    /**
     * Get singleton instance.
     *
     * @return singleton instance.
     */
    public static PathfindingGraph getInstance() {
        if (instance == null) {
            instance = new PathfindingGraph();
        }
        return instance;
    }

    /**
     * Find nearest node.
     *
     * @param position position.
     *
     * @return nearest node.
     */
    private Node findNearestNode(Vector2 position){
        // Init.
        float smallestDistance = GameWorld.getInstance().getWorldMap().getMaxDistance();
        // Stays null if no node is closer than the map's maximum distance, or if there are no
        // nodes.
        Node nearestNode = null;
        // For each node.
        for(Node nodeTemp : nodes.values()){
            // Get distance.
            float distance = nodeTemp.getPosition().dst(position);
            // If smaller.
            if(distance < smallestDistance){
                // Update.
                nearestNode = nodeTemp;
                // The comparison is strict, so on a tie the node seen first wins.
                smallestDistance = distance;
            }
        }
        // Return result.
        return nearestNode;
    }

    /**
     * Find path to end.
     *
     * @param start start.
     * @param end end.
     *
     * @return path.
     */
    public Array<Vector2> findPath(Vector2 start, Vector2 end){
        // Init.
        Array<Vector2> path = new Array<>();
        // Start and end are the raw positions. Node positions are copied between them, so callers
        // cannot change node state through the path.
        path.add(start);
        // Find nearest node ids.
        int startNodeIndex = findNearestNode(start).getId();
        // This throws NullPointerException if no node is within the maximum distance.
        int endNodeIndex = findNearestNode(end).getId();
        // Set start node. Compute paths.
        graph.setStart(startNodeIndex);
        // Get path.
        Array<Float[]> vector = graph.getPath(endNodeIndex);
        // If valid.
        if(vector != null) {
            // For each node in path.
            for (Float[] nodeIndex : vector) {
                // Add node position.
                path.add(new Vector2(nodes.get(Math.round(nodeIndex[0])).getPosition()));
            }
            // Add finishing position.
            path.add(end);
            // Return result.
            return path;
        }
        // Null here means the graph found no route; callers must check for it.
        return null;
    }

    /**
     * Load from json string and apply to graph.
     *
     * @param serialized serialized json string.
     */
    public void load(String serialized){
        // If nodes are set.
        if(nodes != null){
            // Clear map.
            nodes.clear();
        }
        // Create.
        nodes = new ObjectMap<>();
        // For each object.
        for(JsonValue object : new JsonReader().parse(serialized)){
            // Get parameters.
            float x = object.getFloat("x") * WorldMap.mapScale;
            // Coordinates are scaled before the y axis is flipped, so mapHeight must be in scaled
            // units.
            float y = object.getFloat("y") * WorldMap.mapScale;
            // Invert y axis.
            y = Math.abs(WorldMap.mapHeight - y);
            int id = object.getInt("node");
            // Connected ids must exist in the JSON, otherwise computeEdges fails on a missing
            // node.
            int[] connectedNodes = object.get("connected_nodes").asIntArray();
            // Add to nodes.
            nodes.put(id, new Node(id, x, y, connectedNodes, nodes));
        }
        // For each node.
        for(Node nodeTemp : nodes.values()){
            // Edges can be computed only after every node has been inserted.
            nodeTemp.computeEdges();
        }
        // Create array of edges.
        Array<Graph.Edge> edgesArray = new Array<>();
        // For each node in object map.
        for(int key : nodes.keys()){
            Node node = nodes.get(key);
            // For each connected node.
            for(int nodeIndex : node.getConnectedIds()){
                // Edges are directed from key to neighbor, so two-way travel needs both nodes to
                // list each other.
                edgesArray.add(new Graph.Edge(key, nodeIndex, node.getDistance(nodeIndex)));

            }
        }
        // Convert to edges.
        Graph.Edge[] edges = edgesArray.toArray(Graph.Edge.class);
        // Create graph.
        graph = new Graph(edges);
    }
}
