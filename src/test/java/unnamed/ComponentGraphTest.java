/*
 * Builds component graphs from encoded node trees or by hand, and checks how the loaded
 * components, their controls and the links between them behave. node() fills a ContextNode with as
 * many slots as Codec.slotCount gives for its mask. load() writes such a tree to a BitStream,
 * decodes it with a fresh Context and id table, and hands it to ComponentFactory.build. Rec writes
 * every call it gets as host, traversal agent or snapshot into one shared StringBuilder. Probe
 * logs the message id and control index that reach it, so each test compares these logs with the
 * expected order of calls.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Hashtable;
import java.util.Vector;

import org.junit.jupiter.api.Test;

class ComponentGraphTest {

    /** Host, agent and snapshot that log what they are told. */
    static class Rec implements Host, TraversalAgent, Snapshot {
        final String tag;
        final StringBuilder log;
        Rec(String tag, StringBuilder log) { this.tag = tag; this.log = log; }
        public String toString() { return tag; }
        public void refresh() { log.append("refresh "); }
        public void repaint() { log.append("repaint "); }
        /**
         * Structure and content messages log the component's simple class name, so the expected
         * strings name classes such as I4qv, not instances.
         */
        public void structureChanged(GraphComponent c) { log.append("structure ").append(name(c)).append(' '); }
        public void contentChanged(GraphComponent c) { log.append("content ").append(name(c)).append(' '); }
        /**
         * The derived Rec shares the log, and its tag is the old tag, a quote and the container's
         * class name; the traversal test expects this as s'I4qx.
         */
        public Snapshot derive(GraphContainer c) { return new Rec(tag + "'" + name(c), log); }
        public void visit(GraphComponent c, int bit, int token, Snapshot s, Region r, boolean m,
                GraphContainer receiver, Snapshot invoker) {
            // Each visit logs the component class, bit, receiving container class, snapshot tag
            // and invoker tag. A null receiver prints as "-" through name(), while a null invoker
            // prints as "null".
            log.append(name(c) + ":" + bit + ":" + name(receiver) + ":" + s + ":" + invoker + " ");
        }
    }

    /** A component whose controls log the messages that reach them. */
    static class Probe extends GraphComponent {
        /**
         * The indices 7, 8 and 9 given here are the numbers that appear after the colon in the
         * expected Probe logs below.
         */
        final BoolField b = new BoolField(this, -1, 7, -1, null);
        final FloatField f = new FloatField(this, -1, 8, -1, null);
        final VectorField v = new VectorField(this, -1, 9, -1, null);
        final StringBuilder log = new StringBuilder();
        public boolean handleMessage(int id, Control c) { log.append(id + ":" + c.index() + " "); return true; }
    }

    static String name(Object o) {
        return o == null ? "-" : o.getClass().getSimpleName();
    }

    static ContextNode node(int mask, Slot... slots) {
        // The slot array is sized from the mask, and only the given leading slots are copied in,
        // so any slots after them stay null.
        ContextNode n = new ContextNode(mask, new Slot[Codec.slotCount(mask)]);
        System.arraycopy(slots, 0, n.slots, 0, slots.length);
        return n;
    }

    static ValueSlot f(float... v) { return new ValueSlot(v); }

    static ValueSlot kids(ContextNode... n) { return new ValueSlot(n); }

    /** Writes a tree, decodes it and builds its component. */
    static GraphComponent load(ContextNode root) throws Exception {
        BitStream out = new BitStream(4096);
        root.write(out);
        // The decoder is given the whole backing array from getBytes(), an 8-wide non-named
        // Context, an empty id table, no parent and parent index 0.
        return ComponentFactory.build(ContextNode.create(new BitStream(out.getBytes()),
                new Context(8, false), new Hashtable(), null, 0));
    }

    static GraphComponent target(Vector nodes, int i) {
        // Each child-list element is a GraphNode wrapping the component built for that child;
        // getTarget unwraps it.
        return ((GraphNode)nodes.elementAt(i)).getTarget();
    }

    static InputData at(float x, float y) { return new InputData(x, y); }

    @Test
    void sceneLoadsGroupWithChildrenAndFields() throws Exception {
        // Mask 45 yields an I4qv whose first slot lists two children: mask 18 with two float
        // slots, and mask 31 with an int slot, an absent slot and f(2).
        I4qv g = (I4qv)load(node(45, kids(
                node(18, f(0, 1), f(1, 0, 0, 0, 0, 1)),
                node(31, new ValueSlot(new int[] {0}), null, f(2)))));

        Vector kids = g.childList.nodes();
        assertEquals(2, kids.size());
        assertInstanceOf(FilterNode.class, kids.elementAt(0));
        // The second child sits in a FilterNode that records its container and its position 1 in
        // the list.
        FilterNode second = (FilterNode)kids.elementAt(1);
        assertSame(g, second.parent);
        assertEquals(1, second.slot);
        I4qq q = (I4qq)target(kids, 0);
        // f(0, 1) becomes two stops and f(1,0,0, 0,0,1) becomes two RGB triples, so stop 1 is at 1
        // with colour (0, 0, 1).
        assertEquals(1f, q.colorStops.values()[1].value());
        assertArrayEquals(new float[] {0, 0, 1}, q.colorValues.values()[1].rgb());
        I4qu u = (I4qu)second.getTarget();
        assertFalse(u.keepValue.get());
        assertEquals(2f, u.maxLimit.get());
        assertTrue(u.active.get());
        assertEquals(0f, u.minLimit.get());
        assertEquals(0, q.timeSource.get());
    }

    @Test
    void rampSamplesSentTimeAndRowsBlend() {
        I4qq q = (I4qq)ComponentFactory.build(node(18, f(0, 1), f(1, 0, 0, 0, 0, 1)));
        I4qo o = new I4qo();
        Probe p = new Probe();
        // p.f drives the ramp's timeSource, and colorOutput feeds both the I4qo colour picker and
        // Probe's vector v, whose message then appears in p.log.
        p.f.connect(q.timeSource);
        q.colorOutput.connect(o.colorPicker);
        q.colorOutput.connect(p.v);
        // Sending message 9 from p.f makes the ramp sample at time 0.5; the colour reaches
        // o.colorPicker, and p.v logs "9:9".
        p.f.set(0.5f);
        p.f.send(9, null);
        assertArrayEquals(new float[] {0, 1, 0}, o.colorPicker.get());
        assertEquals("9:9 ", p.log.toString());

        I4qt t = new I4qt();
        // For each stop, the second slot holds two 2-D rows: (0,0) and (10,10) at time 0, then
        // (2,4) and (20,30) at time 2. Time 1 is halfway between, so the rows blend to (1,2) and
        // (15,20).
        t.setSlots(new Slot[] {f(0, 2), f(0, 0, 10, 10, 2, 4, 20, 30)});
        t.timeSource.set(1);
        t.handleMessage(0, t.timeSource);
        PointValue[] rows = t.outputArrays.values();
        assertArrayEquals(new float[] {1, 2}, rows[0].coords());
        assertArrayEquals(new float[] {15, 20}, rows[1].coords());
    }

    @Test
    void triggerAppliesAndSchedulesOnlyUnderGates() throws Exception {
        // Mask 21 yields an I4qr whose trigger list holds the mask-31 I4qu first and a mask-3
        // child second.
        I4qr r = (I4qr)load(node(21, kids(node(31), node(3))));
        I4qu u = (I4qu)target(r.trigger.value(), 0);
        Probe p = new Probe();
        r.scheduled.connect(p.b);

        // Message 1 on enableGate by itself leaves the I4qu gate closed. The gate opens only after
        // p.b, fed from r.scheduled, is true and sends message 4, and p logs that message once.
        r.handleMessage(1, r.enableGate);
        assertFalse(u.gate.get());
        p.b.set(true);
        p.b.send(4, r.enableGate);
        assertTrue(u.gate.get());
        assertTrue(p.b.get());
        assertEquals("4:7 ", p.log.toString());

        // After endAction, disableGate set true closes the gate and set false reopens it. Only the
        // reopening message 6 adds to p's log.
        u.endAction();
        r.disableGate.set(true);
        r.handleMessage(5, r.disableGate);
        assertFalse(u.gate.get());
        r.disableGate.set(false);
        r.handleMessage(6, r.disableGate);
        assertTrue(u.gate.get());
        assertEquals("4:7 6:7 ", p.log.toString());
    }

    @Test
    void sensorTurnsClampsCommitsAndReleases() {
        StringBuilder log = new StringBuilder();
        // A ComponentNode with no parent is loaded directly from a mask-31 node whose third slot
        // is 1.
        ComponentNode n = new ComponentNode(null, -1, -1, -1, null);
        n.load(node(31, null, null, f(1)));
        I4qu u = (I4qu)n.getTarget();
        u.host = new Rec("h", log);
        Probe p = new Probe();
        u.outputLink.connect(p.f);

        u.beginAction();
        // Moving from (1, 0) to (1, 1) turns by 45 degrees, so the linked p.f receives π/4.
        n.handleInput(at(1, 0));
        n.handleInput(at(1, 1));
        assertEquals(Math.PI / 4, p.f.get(), 1e-5);
        assertTrue(u.tracker.accepts(at(1, 1)));
        // endAction commits the current output to outputCtl, and afterwards the tracker refuses
        // input at (1, 5).
        u.endAction();
        assertEquals(Math.PI / 4, u.outputCtl.get(), 1e-5);
        n.handleInput(at(1, 5));
        assertFalse(u.tracker.accepts(at(1, 5)));

        u.beginAction();
        n.handleInput(at(1, 0));
        // Repeating the quarter turn from the committed π/4 would reach about 1.57, but the output
        // stops at 1, the limit from the third slot.
        n.handleInput(at(1, 1));
        assertEquals(1f, u.outputLink.get());

        // Notifying from p.b, which was never set, closes the gate, leaves outputCtl at 1 and asks
        // the host for one repaint. A later beginAction does not reopen the gate.
        p.b.connect(u.active);
        p.b.notifyChanged();
        assertFalse(u.gate.get());
        assertEquals(1f, u.outputCtl.get());
        assertEquals("repaint ", log.toString());
        u.beginAction();
        assertFalse(u.gate.get());
    }

    @Test
    void groupEntersFirstStateOnControl6UnderFlagGate() throws Exception {
        // Mask 0 yields an I4qn whose fifth slot lists two children as states. The first state's
        // node is a BasicNode over an I4qu.
        I4qn g = (I4qn)load(node(0, null, null, null, kids(node(31), node(3))));
        State first = (State)g.stateMachine.states().firstElement();
        assertInstanceOf(BasicNode.class, first.node());
        I4qu u = (I4qu)first.node().getTarget();
        Probe p = new Probe();
        p.b.connect(g.flagGate);

        // A notification while p.b is false leaves the state's I4qu gate closed. Once p.b is true,
        // the same notification opens it.
        p.b.notifyChanged();
        assertFalse(u.gate.get());
        p.b.set(true);
        p.b.notifyChanged();
        assertTrue(u.gate.get());

        // a group with no states does nothing, and a trigger still begins the targets after it
        I4qr r = (I4qr)load(node(21, kids(node(0), node(31))));
        ((I4qn)target(r.trigger.value(), 0)).beginAction();
        r.handleMessage(1, r.disableGate);
        assertTrue(((I4qu)target(r.trigger.value(), 1)).gate.get());
    }

    @Test
    void traversalVisitsInOrderWithContainerAndDerivedSnapshot() throws Exception {
        StringBuilder log = new StringBuilder();
        Rec agent = new Rec("a", log);
        Rec s = new Rec("s", log);
        I4qv g = (I4qv)load(node(45, kids(node(3), node(99), node(21), node(51), node(31))));
        // With bits 32|256|512|4096, the mask-3 I4qo is visited for 32 and for 256, the I4qr for
        // 512 and the I4qy for 4096. The mask-99 child and the I4qu give no visit. Each visit
        // names the group as receiver and s as both snapshot and invoker.
        g.traverse(agent, 32 | 256 | 512 | 4096, 64, 1, s, null, false, null, 0, null, null);
        assertEquals("I4qo:32:I4qv:s:s I4qo:256:I4qv:s:s I4qr:512:I4qv:s:s I4qy:4096:I4qv:s:s ",
                log.toString());

        log.setLength(0);
        ((I4qu)target(g.childList.nodes(), 4)).active.set(false);
        g.traverse(agent, 512, 64, 1, s, null, false, null, 0, null, null);
        assertEquals("I4qr:512:-:s:null ", log.toString());

        log.setLength(0);
        I4qx x = (I4qx)load(node(53, kids(node(21), node(31))));
        // For an I4qx traversed with token 2|64, the visit gets a snapshot derived from s for the
        // I4qx, used as both snapshot and invoker.
        x.traverse(agent, 512, 2 | 64, 1, s, null, false, null, 0, null, null);
        assertEquals("I4qr:512:I4qx:s'I4qx:s'I4qx ", log.toString());
    }

    @Test
    void hostIsToldAndFilterMatchesInputOrSlot() {
        StringBuilder log = new StringBuilder();
        Rec h = new Rec("h", log);
        I4qp p = new I4qp();
        I4qs s = new I4qs();
        I4qv v = new I4qv();
        I4qx x = new I4qx();
        p.host = s.host = v.host = x.host = h;
        // sampler on I4qp and updater on I4qs each ask the host to refresh. inputA on I4qv and
        // inputB on I4qx report a structure change, and filter on I4qx reports a content change.
        p.handleMessage(0, p.sampler);
        s.handleMessage(0, s.updater);
        v.handleMessage(0, v.inputA);
        x.handleMessage(0, x.inputB);
        x.handleMessage(0, x.filter);
        assertEquals("refresh refresh structure I4qv structure I4qx content I4qx ", log.toString());

        // With filter at (1, 2), the result is 0 for a matching point and no slot. It is also 0
        // for point (0,0) with a slot holding (1,2), but (1,3) gives 1. For childList a matching
        // point still gives 1.
        x.filter.set(1, 2);
        assertEquals(0, x.filterResult(x.filter, at(1, 2), null));
        assertEquals(0, x.filterResult(x.filter, at(0, 0), f(1, 2)));
        assertEquals(1, x.filterResult(x.filter, at(0, 0), f(1, 3)));
        assertEquals(1, x.filterResult(x.childList, at(1, 2), null));
    }

    @Test
    void targetLinkLoadsGroupAndRefusesOtherComponents() {
        ContextNode g = node(45);
        // Parent index 27 makes readNode return a TargetLink. That works over the mask-45 I4qv,
        // but over the mask-18 I4qq it throws ClassCastException.
        g.setParent(null, 27);
        GraphNode link = ComponentFactory.readNode(g);
        assertInstanceOf(TargetLink.class, link);
        assertInstanceOf(I4qv.class, link.getTarget());

        ContextNode q = node(18);
        q.setParent(null, 27);
        assertThrows(ClassCastException.class, () -> ComponentFactory.readNode(q));
    }

    @Test
    void slotsLoadOnlyInsideTheArrayAndRoutesCopyToReceivers() {
        I4qo o = new I4qo();
        // inputPort, xOffset and colorPicker take true, 3 and (1,2,3) from the non-null slots,
        // while outputPort and opacity stay 0.
        o.setSlots(new Slot[] {new ValueSlot(new int[] {1}), null, f(3), null, f(1, 2, 3)});
        assertTrue(o.inputPort.get());
        assertEquals(0f, o.outputPort.get());
        assertEquals(3f, o.xOffset.get());
        assertEquals(0f, o.opacity.get());
        assertArrayEquals(new float[] {1, 2, 3}, o.colorPicker.get());

        Probe a = new Probe();
        Probe b = new Probe();
        Probe c = new Probe();
        a.f.connect(b.f);
        a.f.connect(c.f);
        a.f.set(2);
        // send with c.f as target delivers only to c.f, so b.f keeps 0 while c.f gets 2 and logs
        // "3:8". notifyChanged then reaches both receivers with message 0, and the sender logs
        // nothing.
        a.f.send(3, c.f);
        assertEquals(0f, b.f.get());
        assertEquals(2f, c.f.get());
        a.f.set(5);
        a.f.notifyChanged();
        assertEquals(5f, b.f.get());
        assertEquals("0:8 ", b.log.toString());
        assertEquals("3:8 0:8 ", c.log.toString());
        assertEquals("", a.log.toString());
    }

    @Test
    void nodesFollowParentIndexAndListsInsertAtSlot() {
        // The node gets mask 3 (built as I4qo) and identifier 12, registered in the given context
        // and table.
        ContextNode n = new ContextNode(3, new Slot[Codec.slotCount(3)], 12, new Context(8, false), new Hashtable());
        // Parent indices 1, 0 and 3 yield ComponentNode, FilterNode and BasicNode, each keeping id
        // 12 and mask 3; indices 30 and 5 yield null.
        int[] kinds = {1, 0, 3, 30, 5};
        String[] names = {"ComponentNode", "FilterNode", "BasicNode", "-", "-"};
        for (int i = 0; i < kinds.length; i++) {
            n.setParent(null, kinds[i]);
            GraphNode r = ComponentFactory.readNode(n);
            assertEquals(names[i], name(r));
            if (r != null) {
                assertEquals(12, r.id);
                assertEquals(3, r.mask);
                assertInstanceOf(I4qo.class, r.getTarget());
            }
        }

        I4qv g = new I4qv();
        ComponentNode[] c = new ComponentNode[4];
        for (int i = 0; i < c.length; i++) {
            c[i] = new ComponentNode(null, -1, -1, -1, null);
        }
        // Index 5 is past the end and appends, 0 inserts at the front and -1 appends, giving c2,
        // c0, c1, c3. The second argument becomes the node's id.
        g.addChild(0, 7, c[0]);
        g.addChild(5, 8, c[1]);
        g.addChild(0, 9, c[2]);
        g.addChild(-1, 10, c[3]);
        assertEquals(java.util.Arrays.asList(c[2], c[0], c[1], c[3]), g.childList.nodes());
        assertEquals(9, c[2].id);
        assertSame(g, c[3].parent);

        I4qr r = new I4qr();
        ComponentNode u = new ComponentNode(null, -1, -1, -1, null);
        u.load(node(31));
        c[0].load(node(3));
        // The action list holds an I4qo node, a node that was never loaded and an I4qu node;
        // applying it still opens the I4qu's gate.
        Vector action = new Vector();
        action.addElement(c[0]);
        action.addElement(c[1]);
        action.addElement(u);
        r.applyAction(action);
        assertTrue(((I4qu)u.getTarget()).gate.get());
    }
}
