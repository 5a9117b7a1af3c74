package com.mt.pronto.mcp.model

typealias ContentBlock = ToolContent
