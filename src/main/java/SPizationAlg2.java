import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

/**
 *  Transforms a layered DAG into a Series-Parallel DAG.
 */
public class SPizationAlg2 {
  public static DEBUG debug = new DEBUG(false);

  private final static byte PHASE_1 = 0;
  private final static byte PHASE_2 = 1;

  /**
   * This method will convert a layered task graph to a an
   * Series-Parallel task graph.
   * It does not perform the nodes classification.
   * @param tg taskgraph to serialparallelizate.
   * @exception GraphException
   * @exception NoStDagException, if the taskgraph is not a st-dag
   */
  public static void SPization(TaskGraph tg)
    throws GraphException, NoStDagException {

	// this is recorded to maintain information on desynchronization
	// dedges to remove during sp-closure
	// * the function which returns the effective G(n) for a given n
 	JoiningGroups synchDEdges = new JoiningGroups(2*tg.getNumNodes());

	// get cluster this will tell us which are the first layer clusters
    GroupSet layers = tg.getLayers();
    debug.println("CTRL LAYERS: " + layers);
	// get nodes of first layer
	int[] newLayer = layers.getGroup(0);
	// create initial SP-tree for algorithm
	Alg2Tree tree = new Alg2Tree(newLayer[0]);

	// Per each layer we will first establish new nodes in the tree
	// and later perform the exploration. The order is important
	// (first expand layer)
    for (int l = 1; l <= layers.getMaxGroupId(); l++) {
      int[] oldLayer = newLayer;
      newLayer = layers.getGroup(l);

      RelativesInf inf = relativeGroups(tg, oldLayer, newLayer);
      debug.println("CTRL 1 -- GET --\n" + inf);

      debug.println("CTRL 1 -- TREE --\n" + tree);
      GroupSet groupedDEdges = new GroupSet();

      // Handles are initialized to 0 but that should not be important
      // as an error will certainly occur if it is misused after the
      // algorithm
      int[] handles = new int[inf.downNodes.getMaxGroupId() + 1];
      // Exploration must run before synchronization; synchronization reads the handles and merged
      // groups it produces.
      treeExploration(tg, tree, inf, groupedDEdges, synchDEdges, handles);

      debug.println("CTRL 2 -- AFTER EXPLORE --\n" + inf);
      debug.println(groupedDEdges.toString());
      debug.print("Handles=[");
      for (int k = 0; k < handles.length; k++)
      	debug.print (handles[k] + ",");
      debug.println("]");
      debug.println("CTRL 2 -- AFTER EXPLORE TREE --\n" + tree);
      synchronization(tg, tree, inf, groupedDEdges, synchDEdges, handles);
      debug.println("CTRL 3 -- AFTER SYNCH GRAPH --\n" + tg);
      debug.println(synchDEdges.toString());
    }
  }

  private static void treeExploration(
  	TaskGraph tg, Alg2Tree tree, RelativesInf inf, GroupSet groupedDEdges,
  	JoiningGroups synchDEdges, int[] handles) throws GraphException {
	// Through this elements there will be recorded groups that must
	// be joined during exploration process
	JoiningGroups toJoin = new JoiningGroups(inf.upNodes.getMaxGroupId() + 1);
	debug.println("CTRL CREATED toJoin with elements: " + (inf.upNodes.getMaxGroupId() + 1));

	// Structure where nodes to explore will be recorded (groups)
	GroupSet toExplore;

	// THis group is filled to remove revisited transitive dedges.
	GroupSet secondPhase = new GroupSet();

	//---- dedges -- begin desynchronization----//
	// this must be the first step to perform if we want the
	// exploration to be done with the graph in the following state
	// n1 --> n2 --> n3      ||  n1 --> n2 --> n3
	// instead of
	// n1 --> n3             ||  n1 --> n3
	//-- up dedges --//
    Enumeration toMark = inf.upDEdges.elements();
    // Origins of up d-edges are looked up through synchDEdges because an earlier layer may have
    // joined them into a synch or down node.
    while (toMark.hasMoreElements()) {
      int id = ((Integer)toMark.nextElement()).intValue();
      debug.println("CTRL MARKING dEdges in node: " + synchDEdges.getEffId(id)+
      				", from origin: " + id);
	  tree.markDEdges(synchDEdges.getEffId(id));
    }
    //-- down dedges --//
    for (int group = 0; group <= inf.downDEdges.getMaxGroupId(); group ++) {
      // getEdgesGroup returns null for group ids with no d-edges.
      IntPair[] nodes = inf.downDEdges.getEdgesGroup(group);
      if (nodes != null) {
        for (int i = 0; i < nodes.length; i++) {
          debug.println("CTRL ADDING Group dEdges: " + synchDEdges.getEffId(nodes[i].a) +
		  		", group: " + group);
          tree.addGroupDEdges(synchDEdges.getEffId(nodes[i].a), group);
        }
      }
    }
	//---- dedges -- end desynchronization----//

	//-- FIRST PHASE, Handle COPY upNodes --//
	toExplore = (GroupSet)inf.upNodes.clone();
    for (int group = 0; group <= toExplore.getMaxGroupId(); group ++) {
      int[] nodes = toExplore.getGroup(group);
      if (nodes != null) {
      	// group must exists, otherwise should be removed o not inserted into structure
        for (int i = 0; i < nodes.length; i++) {
          debug.println("CTRL 1st Phase ADDING Handle-node: " + nodes[i] + ", group: " + group);
	      tree.addHandle(nodes[i], group);
        }
      }
    }

	explorationPhase (tg, tree, inf, toExplore, toJoin, handles, groupedDEdges);
    debug.print("1st Phase Exp. Handles=[");
    for (int k = 0; k < handles.length; k++)
      debug.print (handles[k] + ",");
    debug.println("]");

	// JOINING GROUPS in inf - after exploration phase update inf assigning
	// group according to toJoin data structure
    debug.println("1st Phase Exp. toJoin: " + toJoin);
    debug.println("1st Phase Exp. inf: " + inf);
	// Each group whose effective id in toJoin differs is merged into that id in all four
	// structures, which keeps them indexed by the same group ids.
	for (int group = 0; group <= inf.upNodes.getMaxGroupId(); group++) {
      if (inf.upNodes.hasGroup(group)) {
        int effId = toJoin.getEffId(group);
        if (effId != group) {
          inf.upNodes.mergeGroups(group, effId);
          inf.downDEdges.mergeGroups(group, effId);
          inf.downNodes.mergeGroups(group, effId);
          groupedDEdges.mergeGroups(group, effId);
        }
      }
    }
    debug.println("1st Phase Exp. inf AFTER JOINING inf: " + inf);
    debug.println("1st Phase Exp. inf AFTER JOINING tree: " + tree);
	// ...and JOIN non-transitiveness... //
    debug.println("CTRL Group of downDEdges, MAXId: " + inf.downDEdges.getMaxGroupId());
    for (int group = 0; group <= inf.downDEdges.getMaxGroupId(); group ++) {
      debug.println("CTRL Group of downDEdges: " + group);
      if (inf.downDEdges.hasGroup(group)) {
        IntPair[] nodes = inf.downDEdges.getEdgesGroup(group);
        debug.println("CTRL Procceed: " + group);
        // The group's handle seeds the second phase. Only non-transitive d-edge origins are added
        // next to it.
        secondPhase.add(handles[group], group);
        for (int i = 0; i < nodes.length; i++) {
          int id = synchDEdges.getEffId(nodes[i].a);
		  tg.removeEdge(nodes[i].a, nodes[i].b);
          debug.println("CTRL d-Edge DELETED to process: " + nodes[i].a + ", " +
		  			nodes[i].b);
          // A d-edge origin may have been merged into a synch node that is no longer in the tree;
          // such edges are only deleted from the graph.
          if (tree.hasNode(id)) {
            int checkTrans = tree.getTrans(id);
            // A trans value already set means the same effective node appeared earlier in this
            // group, so it is not checked or added twice.
            if (checkTrans != Alg2Node.TRANS_NOT_CHECKED) {
               // Transitive already in list to re-check
               debug.println("CTRL Transitive RE-checked: " + id + ", " +
               			handles[group]);
               debug.println("CTRL Transitive RE-checked SKIP original: " +
						nodes[i].a + ", " + nodes[i].b);
            }
            else if (transitive(tree, id, handles[group])) {
               // transitive d-edge detected
               debug.println("CTRL Transitive detected: " + id + ", " +
               				handles[group]);
               debug.println("CTRL Transitive detected: " + nodes[i].a + ", " +
               			nodes[i].b);
               tree.setTrans(id, Alg2Node.TRANS_TRUE);
            }
            else {
               debug.println("CTRL NON-Transitive detected: " + id + ", " +
               			handles[group]);
               // The handle does not descend from the origin, so the origin must be explored in
               // the second phase.
               secondPhase.add(id, group);
               tree.setTrans(id, Alg2Node.TRANS_FALSE);
            }
          }
        }
        // this re-initialize trans field for next fase
        for (int i = 0; i < nodes.length; i++) {
          int id = synchDEdges.getEffId(nodes[i].a);
          if (tree.hasNode(id))
            tree.setTrans(id, Alg2Node.TRANS_NOT_CHECKED);
        }
      }
    }
    explorationPhase (tg, tree, inf, secondPhase, toJoin, handles, groupedDEdges);

    debug.print("2nd Phase Exp. Handles=[");
    for (int k = 0; k < handles.length; k++)
      debug.print (handles[k] + ",");
    debug.println("]");
    debug.println("CTRL BEFORE JOINING 2nd PHASE RelativesInf: " + inf);
    debug.println("CTRL BEFORE JOINING 2nd PHASE toJoin: " + toJoin);

	// JOINING GROUPS in inf - after 2nd exploration phase update inf
	// assigning group according to toJoin data structure
	for (int group = 0; group <= inf.upNodes.getMaxGroupId(); group++) {
      if (inf.upNodes.hasGroup(group)) {
        int effId = toJoin.getEffId(group);
        if (effId != group) {
          inf.upNodes.mergeGroups(group, effId);
          inf.downDEdges.mergeGroups(group, effId);
          inf.downNodes.mergeGroups(group, effId);
          groupedDEdges.mergeGroups(group, effId);
        }
      }
    }

	// Clearing TREE, (inf intrinsic clustering was modified to
	// apply the algorithm ...but)
	debug.println("CTRL CLEARING TREE - inf: " + inf);
    // Handles and group d-edges of this layer are cleared from the tree so the next layer's
    // exploration does not meet them.
    for (int group = 0; group <= inf.upNodes.getMaxGroupId(); group ++) {
      if (inf.upNodes.hasGroup(group)) {
        debug.println("CTRL Clearing handles of node: " + handles[group] +
				", group: " + group);
        tree.clearHandles(handles[group]);
        IntPair[] nodes = inf.downDEdges.getEdgesGroup(group);
        if (nodes != null) {
          for (int i = 0; i < nodes.length; i++) {
            debug.println("CTRL Clearing gDEdges: " + nodes[i] + " now in " +
				synchDEdges.getEffId(nodes[i].a));
			if (tree.hasNode(synchDEdges.getEffId(nodes[i].a)))
              tree.clearGroupDEdges(synchDEdges.getEffId(nodes[i].a));
          }
        }
      }
    }
	// END Clearing down nodes from TREE...
  }

  private static void explorationPhase (
	TaskGraph tg, Alg2Tree tree, RelativesInf inf, GroupSet toExplore,
	JoiningGroups toJoin, int[] handles, GroupSet groupedDEdges)
	throws GraphException {

	//-- EXPLORATION --//
	GroupSet explorers = new GroupSet();

    int[] nodes;
    debug.println("\nCTRL EXPLORATION begin");
    debug.println("CTRL exploration toExplore:\n" + toExplore);
    for (int group = 0; group <= toExplore.getMaxGroupId(); group ++) {
      nodes = toExplore.getGroup(group);
      if (nodes != null) {
        // A single-node group is its own handle and needs no exploration.
        if (nodes.length == 1) {
          debug.println("CTRL Detected HANDLE in |group|=1, HANDLE: " + nodes[0]);
          handles[group] = nodes[0];
        }
        else {
          debug.println("EXPLORING NEW group: " + group);
          for (int i = 0; i < nodes.length; i++) {
          	explorers.add(nodes[i], tree.getLevel(nodes[i]));
            tree.setActiveExplorer(nodes[i]);
          }
          exploreUp(group, tg, tree, inf, toExplore, explorers, toJoin, handles,
					groupedDEdges);
        }
      }
    }
  }

  private static void exploreUp(
  	int explGroup, TaskGraph tg, Alg2Tree tree, RelativesInf inf,
  	GroupSet toExplore, GroupSet explorers, JoiningGroups toJoin, int[] handles,
  	GroupSet groupedDEdges)
  	throws GraphException {
	int[] nodes;
    debug.println("CTRL Explorers Structure: " + explorers);
    nodes = explorers.getLastGroup();
    debug.println("CTRL new Explorers Structure: " + explorers);

    // We will finish with only one node in the group where all explorers
    // ended. This is the "handle node".
    while (explorers.getNumGroups() != 0 || nodes.length > 1) {
        debug.print("CTRL EXPLORATION UP nodes:[");
        for (int k = 0; k < nodes.length; k++)
          debug.print(nodes[k] + ",");
        debug.println("]");
        for (int i = 0; i < nodes.length; i++) {
		  // exploreDown can delete nodes that are still listed in explorers, so deleted ones are
		  // skipped here instead of being purged from every structure.
		  if (!tree.hasNode(nodes[i])) {
            // Nodes removed from up-nodes are directly erased. There is
            // no care to erase all groupings (ex: explorers)
            debug.println("CTRL exploring up, SKIP: " + nodes[i]);
		    continue;
          }
          debug.println("CTRL exploring up: " + nodes[i]);
          int parent = tree.getParent(nodes[i]);
          int group = tree.getLastHandle(parent);
          debug.println("CTRL exploring up -- RESULTS -- parent: " + parent +
            ", group: " + group);
          // The parent already carries this group's handle, so another branch reached it first and
          // this explorer stops.
          if (group == explGroup) {
            debug.println("CTRL Parent of the same EXPLORING GROUP, END EXPLORER: "
              + nodes[i] + ", parent: " + parent + ", group: " + group);
            if (!tree.getActiveExplorer(nodes[i])) {
              debug.println("CTRL I hope we are in second phase, it was not active...ALARM");
              debug.println("CTRL Explorers: " + explorers);
            }
            tree.setNoActiveExplorer(nodes[i]);
          }
          else {
            // We must exit up (only delete node !!) but also down to
            // recover/check (this is not treated at first phase)
			debug.println("CTRL exploring up -- ADDING EXPLORER -- parent: " + parent);
			// An active parent is already queued in explorers; it is not added again.
			if (tree.getActiveExplorer(parent)) {
              debug.println("CTRL The parent WAS active... If phase 1st ALARM!!!!");
              debug.println("CTRL Explorers: " + explorers);
              debug.println("CTRL tree: " + tree);
            }
            else {
              tree.addHandle(parent, explGroup);
              explorers.add(parent, tree.getLevel(parent));
              tree.setActiveExplorer(parent);
            }
          }
          // After the step up, the subtree below this node, including the node itself, is removed
          // from the tree.
          exploreDown(nodes[i], explGroup, tg, tree, inf, toExplore,
                explorers, toJoin, handles, groupedDEdges);
        }

        debug.println("CTRL Explorers Structure: " + explorers);
        nodes = explorers.getLastGroup();
        debug.println("CTRL new Explorers Structure: " + explorers);
    }
    debug.print("CTRL Detecting HANDLE nodes:[");
    for (int k = 0; k < nodes.length; k++)
      debug.print(nodes[k] + ",");
    debug.println("]");
    // The loop ends only when no explorer groups remain and one node is left; that node is where
    // every branch of the group met, so it becomes the group's handle.
    handles[explGroup] = nodes[0];
    // Set --not active-- the only node that is connected with the
    // handle node
    tree.setNoActiveExplorer(nodes[0]);
    // Remove the group (notice that the group is already copied inside
    // toExplore)
    debug.println("CTRL REMOVING GROUP: " + explGroup);
    // Removing the group marks it as explored. inNodeGroup then finds no entry for it in toExplore
    // and goes through the handle-recovery branch instead of re-adding its nodes.
    toExplore.removeGroup(explGroup);
  }

  private static void exploreDown(
  	int id, int explGroup, TaskGraph tg, Alg2Tree tree, RelativesInf inf,
  	GroupSet toExplore, GroupSet explorers, JoiningGroups toJoin, int[] handles,
  	GroupSet groupedDEdges)
  	throws GraphException {
	Integer[] succs;
	int[] handList;
	int[] edgesList;
	int succId;

    debug.println("CTRL DOWN EXPLORATION: " + id + ", explGroup: " + explGroup);
    // Successors are removed first, post-order, so that removeLeaf(id) at the end is called when
    // id has become a leaf.
    if (tree.getSuccNum(id) != 0) {
      succs = tree.getSuccs(id);
      for (int i = 0; i < succs.length; i++) {
        succId = succs[i];
        exploreDown(succId, explGroup, tg, tree, inf, toExplore,
                explorers, toJoin, handles, groupedDEdges);
      }
      debug.println("CTRL Back to node in down exploration: " + id +
        ", data: " + tree.getNode(id));
    }
    else if (tree.getHandles(id) == null) {
      if (!tree.getDEdges(id)) {
        throw new Error("SPization2 - exploreDown: Leaf without a handles group and without dEdges: " + id);
      }
      // This is a delayed node. It is resultant of desynchronization transitive edges (dEdges)
      debug.println("CTRL Delayed node detected and ADDED: " + id +
        " to group: " + explGroup);
      inf.upNodes.add(id, explGroup);
    }

    // Check if non evaluated Handles groups, (Exploration joining new groups)
    // Handle node groups
    handList = tree.getHandles(id);
    if (handList != null) {
      for (int j = 0; j < handList.length; j++) {
        debug.println("CTRL exploring down, in-node HANDLE FOUND: " +
          handList[j]);
        inNodeGroup(handList[j], explGroup, tree, toExplore, explorers,
                    toJoin, handles);
      }
    }
    // d-Edges groups
    edgesList = tree.getGroupDEdges(id);
    if (edgesList  != null) {
      for (int j = 0; j < edgesList.length; j++) {
        debug.println("CTRL exploring down, in-node dEDGE GROUP FOUND: " +
                          edgesList [j]);
        inNodeGroup(edgesList[j], explGroup, tree, toExplore, explorers,
                    toJoin, handles);
      }
    }
    // Also treat d-Edges, create data structure that will be used for
    // transitive detection
    if (tree.getDEdges(id)) {
      // Nodes with d-edges are recorded per exploring group; synchronization later joins them into
      // the group's synch or down node.
      groupedDEdges.add(id, explGroup);
    }
	//-- end Check not evaluated Handles groups --//

    // This refer to the leaf node in the tree
    debug.println("CTRL Eliminating TREE node: " + id);
    tree.removeLeaf(id);
  }

  private static void inNodeGroup(
  	int groupFound, int explGroup, Alg2Tree tree, GroupSet toExplore,
  	GroupSet explorers, JoiningGroups toJoin, int[] handles)
  	throws GraphException {
  	int[] jGroup;

	  // groupFound may already have been merged into another group, so it is compared through its
	  // effective id. Meeting the current group again is a no-op.
	  int realGroup = toJoin.getEffId(groupFound);
        debug.println("CTRL exploring down, in-node GROUP FOUND: " +
          groupFound + "being real group: " + realGroup);
        debug.println("CTRL exploring down, toExplore: " + toExplore);
	  if (realGroup == explGroup) {
	    // exploration already treated this dEdge group
	    return;
	  }
        // New group to append, join in structure
        toJoin.joinGroups(realGroup, explGroup);
        debug.println("CTRL Joining groups: " + realGroup + ", " + explGroup);
        // Check if we are going to start exploring again
        jGroup = toExplore.getGroup(realGroup);
        // The group has not been explored yet, so it is taken out of toExplore and its surviving
        // nodes join the current exploration as explorers. Nodes already tagged with explGroup or
        // already active are not queued twice.
        if (jGroup != null) {
          // Remove blocked group
		  toExplore.removeGroup(realGroup);
          // new group must be explored, insert new elements
          for (int k = 0; k < jGroup.length; k++) {
            if (!tree.hasNode(jGroup[k])) {
              // Nodes removed from up-nodes are directly erased. We don't
              // want noise
              debug.println("CTRL exploring down, SKIP: " + jGroup[k]);
		      continue;
            }
            // Check this up-node.
            int lastGroup =  tree.getLastHandle(jGroup[k]);
            debug.println("CTRL exploring down, CHECK FOR ADDING EXPLORER: " +
              jGroup[k] + ", has last handle: " + lastGroup);
            if (lastGroup != explGroup) {
			  debug.println("CTRL exploring down, ADDED EXPLORER: " + jGroup[k]);
              if (tree.getActiveExplorer(jGroup[k])) {
                // If the node was already active it can mean that the
                // node is
                // already queued in exploration structure and should not be.
                debug.println("CTRL The node WAS active... ALARM");
                debug.println("CTRL Explorers: " + explorers);
              }
			  else {
                tree.setActiveExplorer(jGroup[k]);
                explorers.add(jGroup[k], tree.getLevel(jGroup[k]));
              }
            }
          }
        }
        else {
          debug.println("CTRL exploring down, HANDLE GROUP TO TREAT??: " +
            groupFound + ", being realGroup: " + realGroup);
          // Check if already explored
          int h = handles[realGroup];
          if (tree.hasNode(h)) {
            debug.println("CTRL exploring down, HANDLE IN TREE: " + h);
            if (!tree.getActiveExplorer(h)) {
              debug.println("CTRL exploring down, RECOVERING HANDLE of: " + realGroup +
                ", with id: " + h);
              tree.setActiveExplorer(h);
              tree.addHandle(h, explGroup);
              explorers.add(h, tree.getLevel(h));
              handles[realGroup] = -1;
            }
          }
        }
  }

  /**
   * Walks from down toward the root one tree level per step and reports whether up lies on that
   * path, so up is down itself or one of its ancestors. With up at level 2 and down at level 4,
   * down, its parent and its grandparent are compared before the loop stops. This relies on a
   * parent being exactly one level above its child.
   */
  private static boolean transitive(Alg2Tree tree, int up, int down)
  	throws NoNodeIdException {
    int upLevel = tree.getLevel(up);
    int downLevel = tree.getLevel(down);
    while (downLevel >= upLevel) {
      if (up == down)
        return true;
      down = tree.getParent(down);
      downLevel--;
    }
    return false;
  }

  private static void synchronization(
  	TaskGraph tg, Alg2Tree tree, RelativesInf inf, GroupSet groupedDEdges,
  	JoiningGroups synchDEdges, int[] handles)
  	throws GraphException {
    for (int group = 0; group <= inf.upNodes.getMaxGroupId(); group ++) {
      if (inf.upNodes.groupCard(group) == 0)
        continue;
      // Simple Synch-Closure optimization concept:
      // If intrinsic thread is wide in level i  and the or narrow in level i+1
      // or has only one element then there's no space (no real fork).
      // Then we only need to connect nodes with same G(k) by edges (eventually
      // in synchronization process).
      if ((inf.upNodes.groupCard(group) == 1) ||
          (inf.downNodes.groupCard(group) == 1)) {
        int[] dNodes = inf.downNodes.getGroup(group);
        for (int i = 0; i < dNodes.length; i++)
          if (dNodes[i] != Alg2Node.DELAYED_NODE)
            // don't need to remove edges as there's no synch-closure in storage
            tree.insertLeaf(handles[group], dNodes[i]);
          }
          if (inf.downNodes.groupCard(group) == 1) {
            // There is no real fork as we have only one down element.
            // Don't need to create synch synchronization, just join all
            // these information in the intrinsic thread containing these edges.
            // Don't insert new intrinsic edges
            debug.println("CTRL Skipping Synch in SP-CLOSURE: in group: " + group +
                ", Card: " + inf.downNodes.groupCard(group));
            // As we don't create synch, then dEdges must be processed and joined in his
            // group, we can check this in analogous case has dEdges information to remove
            if (groupedDEdges.hasGroup(group)) {
              // get info for this K(n)
              int[] dEdges = groupedDEdges.getGroup(group);
              // the information must be joined in current storing node...
              // Check correct storing Gk(node)
              int[] receive = inf.downNodes.getGroup(group);

              for (int i = 0; i < dEdges.length; i++) {
                // No synch node is created, so the group's d-edge nodes are joined into the single
                // down node instead.
                synchDEdges.joinGroupsMin(dEdges[i], receive[0]);
              }
              // Join all information
              tree.markDEdges(receive[0]);
            }
            // Intrinsic edges are added during clause generation...we
            // don't insert edges now because can create cycle...
            // On the other hand we must check if originally thread dont have incoming
            // edges!!!(only up-nodes)
	        debug.println("CTRL Checking orphans in up-nodes of group: " + group);
            int[] up = inf.upNodes.getGroup(group);
            int[] down = inf.downNodes.getGroup(group);
            for (int n = 0; n < up.length; n++) {
              // Condition must be checked dynamically during algorithm execution, cycle can't
              // be created but  a concurrent edge nx-->dx can be created during "exploration"
              // process....
              if (!tg.hasEdge(up[n], down[0])) {
    		        debug.println("CTRL ORPHAN detected, Adding edge: " +
					up[n] + "," + down[0]);
                tg.insertEdge(new TaskEdge(up[n], down[0]));
              }
            }
          }
        else if (inf.upNodes.groupCard(group) == 1) {
          debug.println("CTRL Skipping FORK: in group: " + group +
              ", Card: " + inf.upNodes.groupCard(group));
        }
        else {
          // General case...
          // Create new SYNCH node
          int synch = tg.newId();
          TaskNode tsynch = new TaskNode(synch, Double.NEGATIVE_INFINITY);
          tsynch.setNullNode();
          debug.println("CTRL Creating Synch: " + synch + ", group: " + group +
              ", Card: " + inf.upNodes.groupCard(group));
          tg.insertNode(tsynch);
          tree.insertLeaf(handles[group], synch);
          // Down
          int[] dNodes = inf.downNodes.getGroup(group);
          for (int i = 0; i < dNodes.length; i++)
            if (dNodes[i] != Alg2Node.DELAYED_NODE) {
              // Up --> Synch --> Down, We must eliminate all Up-->Down and keep a
              // simple Synch-Closure from G(n)
              tg.removeIncomingEdges(dNodes[i]);
              tg.insertEdge(new TaskEdge(synch, dNodes[i]));
              tree.insertLeaf(synch, dNodes[i]);
            }
          // Up
          int[] nodes = inf.upNodes.getGroup(group);
          for (int i = 0; i < nodes.length; i++) {
            // This is to break all connectivity while connecting
            tg.insertEdge(new TaskEdge(nodes[i], synch));
          }
          debug.println("CTRL SYNCH - groupedDEdges: " + groupedDEdges);
          // Down dEdges information - try to capture only current level
          // information
          if (groupedDEdges.hasGroup(group)) {
            // this is a join
            // get info for this K(n)
            int[] dEdges = groupedDEdges.getGroup(group);
            // the information must be joined in synch node
            for (int i = 0; i < dEdges.length; i++) {
              // Joining the d-edge nodes into the synch node makes later layers resolve them to
              // the synch node through getEffId.
              synchDEdges.joinGroupsMin(dEdges[i], synch);
            }
            // Join all information
            tree.markDEdges(synch);
          }
        }
      }
  }

  private static RelativesInf relativeGroups(TaskGraph tg,
  	int[] oldLayer, int[] newLayer) {

    RelativesInf inf = new RelativesInf();
    int i;

    try {
      // The level of the first node is taken as the level of the whole old layer.
      int oldLevel = tg.getTaskNode(oldLayer[0]).getLevel();
      // clean tg nodes for next use..(I am not sure if it is
      // needed for new algorithm)
      tg.clearNodesVisits(oldLayer);

		// First try to order down selecting up (not needed up but
      // could speed up)
      JoiningGroups down = relatives(tg,oldLevel + 1,newLayer);
      debug.println("CTRL Relatives - DOWN: " + down);

      inf.downNodes = new GroupSet();
      for (i = 0; i < down.getNumberElements(); i++)
        inf.downNodes.add(newLayer[i],  down.getEffId(i));
      inf.upNodes = new GroupSet();
      for (i = 0; i < oldLayer.length; i++) {
        int group = tg.getTaskNode(oldLayer[i]).getGroup();
        // The group stays NO_GROUP only when relatives never visited the node, meaning it has no
        // predecessor role toward this layer.
        if (group == TaskNode.NO_GROUP) {
          // this node has no relatives
          continue;
        }
        group = down.getEffId(group);
        inf.upNodes.add(oldLayer[i], group);
      }
      debug.println("CTRL Inside inf: " + inf);
			// dEdges -- Down ...
      inf.downDEdges = new EdgesGroupSet();
      for (int indx = 0; indx < newLayer.length; indx++) {
        int id = newLayer[indx];
        int group = down.getEffId(indx);
        Integer[] preds = tg.getPreds(id);
        for (i = 0; i < preds.length; i++) {
          int predId = preds[i];
          int predLevel = tg.getTaskNode(predId).getLevel();
          // A predecessor outside the old layer makes a d-edge that skips layers.
          if (predLevel != oldLevel) {
            inf.downDEdges.add(new IntPair(predId, id), group);
          }
        }
      }
			// dEdges -- up (check than succ.level > old.level + 1)
      inf.upDEdges = new Vector();
      for (int indx = 0; indx < oldLayer.length; indx++) {
        int id = oldLayer[indx];
        Integer[] succs = tg.getSuccs(id);
        for (i = 0; i < succs.length; i++) {
          int succId = succs[i];
          int succLevel = tg.getTaskNode(succId).getLevel();
          if (succLevel != oldLevel + 1) {
              // An origin is added once for every successor that skips a layer, so the same id can
              // appear more than once.
              inf.upDEdges.addElement(new Integer(id));
          }
        }
      }
    }
    catch (GraphException excp) {
      throw new Error("Alg2.relativeGroups: inconsistent state");
    }
    return inf;
  }

  private static JoiningGroups relatives(TaskGraph tg, int level, int[] layer) {

    JoiningGroups relatives = new JoiningGroups(layer.length);
    try {
      for (int count = 0; count < layer.length; count++) {
        debug.println("CTRL relatives SETTING index: " + count + " with id: " + layer[count]);
        // Indices are set first because the join below reads succ.getIndex() from any node of the
        // layer.
        tg.getTaskNode(layer[count]).setIndex(count);
      }
      for (int indx = 0; indx < layer.length; indx++) {
        int id = layer[indx];
        debug.println("CTRL relatives PROCESSING index: " + indx + " with id: " + id);
        Integer[] preds = tg.getPreds(id);
        for (int i = 0; i < preds.length; i++) {
          int predId = preds[i];
          int predLevel = tg.getTaskNode(predId).getLevel();
          debug.println("CTRL relatives PROCESSING PRED: " + predId +
            ", in level: " + predLevel);
          if (predLevel == level - 1) {
            int visited = tg.getTaskNode(predId).getVisits();
            debug.println("CTRL id: " + predId + ", visited: " + visited);
            // Each predecessor is handled once. Its group is the index of the first new node that
            // reached it, and all of its successors on this level are joined with that index.
            if (visited == 0) {
              tg.getTaskNode(predId).visit();
              tg.getTaskNode(predId).setGroup(indx);
              Integer[] succs = tg.getSuccs(predId);
              for (int j = 0; j < succs.length; j++) {
                int succId = succs[j];
                debug.println("CTRL PROCESSING SUCC id: " + succId);
                TaskNode succ = tg.getTaskNode(succId);
                if (succ.getLevel() == level) {
                  relatives.joinGroups(indx,succ.getIndex());
                  debug.println("CTRL relatives Joining: " + indx +
                    ", " + succ.getIndex());
                  debug.println("CTRL relatives Joining: " + relatives);
                }
              }
            }
          }
        }
      }
    }
    catch (NoNodeIdException excp) {
      throw new Error("Alg2.relatives: inconsistent state");
    }
    return relatives;
  }

  public static void main(String[] args)
    throws IOException, GraphException, java.lang.CloneNotSupportedException {

    // Will contain execution graph input.
    TaskGraph tg = new TaskGraph();
    // Format of input
    boolean oldFormat = false;
    boolean v07format = false;

    debug = new DEBUG(false);
    if (args.length < 1) {
      System.out.println("Usage: java SPizationAlg2  -fmt97|-fmt01|-fmt07  [ -d ]");
    }
    else {
      // -fmt97 is read with the -fmt01 reader and only the writer differs. An unknown option falls
      // back to -fmt01.
      if (args[0].equals("-fmt97"))
        oldFormat = true;
      else if (!args[0].equals("-fmt01")) {
        if (args[0].equals("-fmt07")) {
          v07format = true;
        }
        else {
          System.out.println("Error: Format option not recognized, using default -fmt01 !!! ");
        }
      }
      if (args.length == 2 && args[1].equals("-d"))
        debug = new DEBUG(true);

      if (v07format)
        tg.readStd07(System.in);
      else
        tg.readNewStd(System.in);
      // Normalization for a st-dag
      tg.stNormalize();
      SPization(tg);
      if (v07format)
        tg.writeStd07(System.out);
      else if (oldFormat)
        tg.writeStd(System.out);
      else
        tg.writeSortStd(System.out);
    }
  }
}
