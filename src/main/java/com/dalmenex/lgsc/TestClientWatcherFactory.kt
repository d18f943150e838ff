/*
 * Creates a SIMO watcher for SIMO clients and returns null for every other type.
 */
package com.dalmenex.lgsc

class TestClientWatcherFactory {

    fun Create(client: TestAssistClient): TestClientWatcher? {
        if(client.type == TestAssistClient.TEST_TYPE_SIMO){
            return TestClientWatcherSIMO()
        }

        return null
    }
}
