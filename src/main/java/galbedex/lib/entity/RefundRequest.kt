package galbedex.lib.entity

class RefundRequest
