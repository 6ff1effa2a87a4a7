/*
 * Holds the five string fields of a hardware token and converts them to and from the proto
 * SmartauthTypes.HardwareTokenBlock. Request classes call toProto when building actions, and
 * fromProto rebuilds the bean from a proto message.
 */
package com.telvatra.smartauth.model.json.common;

import smartauth.rpc.SmartauthTypes;

public class HardwareTokenBlock {

    private String id;

    private String hash;

    private String parentId;

    private String parentHash;

    private String hardwareId;

    /**
     * The no-arg constructor is used by fromProto, which then fills every field through the
     * setters.
     */
    public HardwareTokenBlock() {
    }

    public HardwareTokenBlock(String id, String hash, String parentId, String parentHash, String hardwareId) {
        this.id = id;
        this.hash = hash;
        this.parentId = parentId;
        this.parentHash = parentHash;
        this.hardwareId = hardwareId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getHash() {
        return hash;
    }

    public void setHash(String hash) {
        this.hash = hash;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getParentHash() {
        return parentHash;
    }

    public void setParentHash(String parentHash) {
        this.parentHash = parentHash;
    }

    public String getHardwareId() {
        return hardwareId;
    }

    public void setHardwareId(String hardwareId) {
        this.hardwareId = hardwareId;
    }

    /**
     * Copies all five fields into a proto builder. Generated protobuf string setters reject null,
     * so every field must be non-null before calling this, or it throws NullPointerException.
     */
    public SmartauthTypes.HardwareTokenBlock toProto() {
        return SmartauthTypes.HardwareTokenBlock.newBuilder()
                .setId(id)
                .setHash(hash)
                .setParentId(parentId)
                .setParentHash(parentHash)
                .setHardwareId(hardwareId)
                .build();
    }

    /**
     * Protobuf getters return an empty string for unset fields, so a proto built from a sparse
     * message yields "" rather than null in this bean.
     */
    public static HardwareTokenBlock fromProto(SmartauthTypes.HardwareTokenBlock protoHardwareTokenBlock) {
        HardwareTokenBlock hardwareTokenBlock = new HardwareTokenBlock();
        hardwareTokenBlock.setId(protoHardwareTokenBlock.getId());
        hardwareTokenBlock.setHash(protoHardwareTokenBlock.getHash());
        hardwareTokenBlock.setParentId(protoHardwareTokenBlock.getParentId());
        hardwareTokenBlock.setParentHash(protoHardwareTokenBlock.getParentHash());
        hardwareTokenBlock.setHardwareId(protoHardwareTokenBlock.getHardwareId());
        return hardwareTokenBlock;
    }
}
