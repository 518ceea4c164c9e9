// Stand-in for the runtime's per-call context: the transforms take it but read nothing from it.
package aws.smithy.kotlin.runtime.client

public class ExecutionContext
