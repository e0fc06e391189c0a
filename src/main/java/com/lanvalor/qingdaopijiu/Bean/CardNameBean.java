package com.lanvalor.qingdaopijiu.Bean;

/**
 * A dictionary (listDict, types=bank): data[0].dictList, each entry a name and its code; the same
 * answer as {@link BusStyleBean}.
 */
public class CardNameBean extends BusStyleBean {
}
