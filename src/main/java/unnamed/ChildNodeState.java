/*
 * Snapshots a NodeHost's four int values and, for every node the host lists, that node's child,
 * index, strength and level, so they can be pushed back with write or refreshed with read. The
 * constructor fixes the entry list. read and write walk the same entries and never add or drop
 * any, and each entry finds its node again by key.
 */
package unnamed;

import java.util.ArrayList;

/**
 * Captures a node host's four values and its node links so they can be
 * written back to the host or refreshed from it later.
 */
public class ChildNodeState {
	public int firstValue;
	public int secondValue;
	public int thirdValue;
	public int fourthValue;
	public ArrayList<NodeEntry> entries = new ArrayList<>();
	
	public static class NodeEntry {
		public Node node;
		public Node child;
		public int index;
		public Node.Strength strength;
		public int level;
		
		public NodeEntry(Node source) {
			this.node = source;
			this.child = source.getChild();
			this.index = source.getIndex();
			this.strength = source.getStrength();
			this.level = source.getLevel();
		}

		public void write(NodeHost host) {
			// The node is looked up again by key on the given host, so a snapshot can be written
			// to a host whose node objects differ from the ones captured.
			host.findNode(this.node.getKey()).connect(this.child, this.index, this.strength, this.level);
		}

		public void read(NodeHost host) {
			Node found = host.findNode(this.node.getKey());
			if (found != null) {
				this.node = found;
				this.child = this.node.getChild();
				this.index = this.node.getIndex();
				this.strength = this.node.getStrength();
				this.level = this.node.getLevel();
			} else {
				this.child = null;
				this.level = this.index = 0;
				this.strength = Node.Strength.STRONG;
			}

		}
	}

	public ChildNodeState(NodeHost host) {
		this.firstValue = host.getFirstValue();
		this.secondValue = host.getSecondValue();
		this.thirdValue = host.getThirdValue();
		this.fourthValue = host.getFourthValue();
		ArrayList<Node> nodes = host.getNodes();
		int count = nodes.size();

		for (int i = 0; i < count; ++i) {
			Node node = nodes.get(i);
			this.entries.add(new NodeEntry(node));
		}

	}

	public void write(NodeHost host) {
		host.setFirstValue(this.firstValue);
		host.setSecondValue(this.secondValue);
		host.setThirdValue(this.thirdValue);
		host.setFourthValue(this.fourthValue);
		int count = this.entries.size();

		for (int i = 0; i < count; ++i) {
			NodeEntry entry = this.entries.get(i);
			entry.write(host);
		}

	}

	public void read(NodeHost host) {
		this.firstValue = host.getFirstValue();
		this.secondValue = host.getSecondValue();
		this.thirdValue = host.getThirdValue();
		this.fourthValue = host.getFourthValue();
		int count = this.entries.size();

		for (int i = 0; i < count; ++i) {
			NodeEntry entry = this.entries.get(i);
			entry.read(host);
		}

	}
}
