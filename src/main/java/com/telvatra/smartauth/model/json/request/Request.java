/*
 * Base holder for a service name, a command name and a typed proto action. It offers only getters,
 * so all three values are fixed once the constructor runs.
 */
package com.telvatra.smartauth.model.json.request;

public abstract class Request<T> {

    private String serviceName;

    private String commandName;

    private T protoAction;

    public Request(String serviceName, String commandName, T action) {
        this.serviceName = serviceName;
        this.commandName = commandName;
        this.protoAction = action;
    }

    public String getServiceName() {
        return serviceName;
    }

    public String getCommandName() {
        return commandName;
    }

    public T getProtoAction() {
        return protoAction;
    }

}
