/*
 * Abstract visitor base that records an API level and an optional delegate, and leaves every
 * element callback abstract for subclasses. Both constructors accept only the two API values they
 * test for and throw IllegalArgumentException for any other value. delegateMethodInsn is the only
 * concrete method. At the higher level it calls the five-argument visitMethodInsn on this object.
 * Below that, it passes the call down the delegate chain until a visitor at the higher level
 * handles it or the chain reaches a null delegate.
 */
package app.browser.lightning;

public abstract class DelegatingVisitor {
    /**
     * Fixed at construction to one of the two accepted values, so the api >= 327680 test in
     * delegateMethodInsn picks exactly the higher of the two.
     */
    public final int api;
    /**
     * Typed as Object, but it is only set from a DelegatingVisitor argument and is cast back to
     * one in delegateMethodInsn. It may be null, and then a lower-level call does nothing.
     */
    public Object delegate;

    public DelegatingVisitor(int api, DelegatingVisitor delegate) {
        // only the two supported API levels are accepted
        if (api == 262144 || api == 327680) {
            this.api = api;
            this.delegate = delegate;
        } else {
            throw new IllegalArgumentException();
        }
    }

    /**
     * The helper argument is neither stored nor used; validation and field setup match the
     * two-argument constructor.
     */
    public DelegatingVisitor(int api, DelegatingVisitor delegate, VisitorConfig helper) {
        if (api == 262144 || api == 327680) {
            this.api = api;
            this.delegate = delegate;
        } else {
            throw new IllegalArgumentException();
        }
    }

    public abstract void setMaxStackAndLocals(int maxStack, int maxLocals);

    public abstract void visitSourceName(int onFalse, String name);

    public abstract AnnotationSink addAnnotation(int typeRef, BufferWriter logger, String descriptor, boolean visible);

    public abstract void visitInnerClassRef(BufferSegment start, BufferSegment end, BufferSegment handler, String type);

    public abstract AnnotationSink addTypeAnnotation(int typeRef, BufferWriter logger, String descriptor, boolean visible);

    public abstract void visitFrameSlots(int onFalse, int value, BufferSegment start, BufferSegment... labels);

    public abstract AnnotationSink addParameterAnnotation(int parameterIndex, String descriptor, boolean visible);

    public abstract void visitOuterOwner(String owner, int name);

    public abstract void visitNestHost(String owner, int access);

    public abstract void visitMethodInsn(int unsignedShortLocal, String descriptor, String name, String signature, boolean staticFlag);

    /**
     * Callers pass four arguments, and the boolean that visitMethodInsn expects is derived here
     * from the opcode.
     */
    public void delegateMethodInsn(int opcode, String owner, String name, String descriptor) {
        // older API levels forward the call to the delegate instead
        if (api >= 327680) {
            // The last argument is true only when opcode equals 0xB9; any other opcode passes
            // false.
            this.visitMethodInsn(opcode, owner, name, descriptor, (opcode == 0xB9));
        } else if (delegate != null) {
            ((DelegatingVisitor) delegate).delegateMethodInsn(opcode, owner, name, descriptor);
        }
    }

    public abstract DelegatingVisitor openChildVisitor(int access, String name, String descriptor, String signature, String[] exceptions);

    public abstract void visitTypeRef(int typeInc, int type);

    public abstract void visitSwitchTable(BufferSegment start, int[] end, BufferSegment[] target);

    public abstract AnnotationSink addTypeAnnotationAt(int start, BufferWriter end, BufferSegment[] pairs, BufferSegment[] target, int[] index, String descriptor, boolean visible);

    public abstract void visitLocalVariable(String owner, String access, String attribute, BufferSegment start, BufferSegment label, int index);

    public abstract void visitInsnLabel(int target, BufferSegment opcode);

    public abstract void visitConstant(Object unsignedShortLocal);

    public abstract void visitLabel(BufferSegment owner);

    public abstract void visitJumpTarget(int unsignedShortLocal, BufferSegment name);

    public abstract void visitBootstrap(String owner, String access, HandleRef name, Object... attribute);

    public abstract void visitIincCount(int unsignedShortLocal, int node);

    public abstract AnnotationSink addInsnAnnotation(int node, BufferWriter instruction, String parent, boolean flag);

    public abstract void visitEnd(int nameIndex);

    public abstract void visitIntInsn(int opcode, int operand);

    public abstract void visitFrameState(int unsignedShortLocal, int node, Object[] instruction, int values, Object[] opCode);

    public abstract void visitTryCatch(int name, String descriptor, String signature, String outerName);

    public abstract ConstantRef visitDynamicValue(int name, String descriptor, String signature, String exceptions, Object value);

    public abstract void visitCode();

    public abstract void visitAttributes();

    public abstract void visitRecordComponent(SerializerRegistry store);

    public abstract AnnotationSink addDefaultAnnotation();

    public abstract AnnotationSink addNamedAnnotation(String ownerLabel, boolean target);
}
