// Small working replacement for the CyberLink UPnP stack (org.cybergarage): one SOAP control request
// (service, action name, in-arguments) and the out-arguments the device answers with.
package org.cybergarage.upnp;

public class Action {
    private final String serviceType;
    private final String name;
    private final ArgumentList arguments = new ArgumentList();
    private final ArgumentList outArguments = new ArgumentList();

    public Action(String serviceType, String name) {
        this.serviceType = serviceType;
        this.name = name;
    }

    public String getServiceType() {
        return serviceType;
    }

    public String getName() {
        return name;
    }

    public ArgumentList getArgumentList() {
        return arguments;
    }

    public ArgumentList getOutputArgumentList() {
        return outArguments;
    }

    public String getArgumentValue(String name) {
        Argument argument = arguments.getArgument(name);
        return argument == null ? "" : argument.getValue();
    }

    public void setArgumentValue(String name, String value) {
        Argument argument = outArguments.getArgument(name);
        if (argument == null) {
            outArguments.add(new Argument(name, value));
        } else {
            argument.setValue(value);
        }
    }
}
